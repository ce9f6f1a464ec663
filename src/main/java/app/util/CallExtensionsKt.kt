/*
 * Bridges OkHttp's callback-based enqueue to a suspending call: a response resumes with the
 * Response, an IOException resumes by throwing it, and cancelling the coroutine cancels the HTTP
 * call.
 */
package app.util

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Suspends until the response is received.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine {
    this.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            it.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            it.resume(response)
        }
    })

    it.invokeOnCancellation { this.cancel() }
}
