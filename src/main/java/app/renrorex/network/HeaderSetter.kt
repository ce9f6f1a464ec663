/*
 * Adds a header named path with the given value to the builder key; addHeader keeps earlier values
 * under the same name.
 */
package app.renrorex.network

import okhttp3.Request

object HeaderSetter : (Request.Builder, String, String) -> Unit {
    operator override fun invoke(
        key: Request.Builder,
        path: String,
        value: String
    ) {
        key.addHeader(
            path,
            value,
        )
    }
}
