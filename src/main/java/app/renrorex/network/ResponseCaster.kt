/*
 * Casts its argument to OkHttpClient.Builder, throwing on null or on any other type.
 */
package app.renrorex.network

import okhttp3.OkHttpClient

object ResponseCaster : (Any?) -> OkHttpClient.Builder {
    operator override fun invoke(it: Any?): OkHttpClient.Builder {
        return it as OkHttpClient.Builder
    }
}
