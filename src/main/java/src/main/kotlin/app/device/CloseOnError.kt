/*
 * Closes the wrapped OkHttp response when invoked, ignoring the throwable it is given.
 */
package app.device

import okhttp3.Response

class CloseOnError(
    val response: Response,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        response.close()
    }
}
