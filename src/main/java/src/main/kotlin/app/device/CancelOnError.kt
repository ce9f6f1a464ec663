/*
 * Cancels the wrapped OkHttp call when invoked; FetchRequestBlock registers it for coroutine
 * cancellation.
 */
package app.device

import okhttp3.Call

class CancelOnError(
    val call: Call,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
