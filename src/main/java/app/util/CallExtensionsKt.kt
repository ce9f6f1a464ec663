package app.util

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import vf.E_2
import vf.e_2
import vf.f_2

/**
 * Suspends until the response is received.
 */
suspend fun e_2.await(): E_2 = suspendCancellableCoroutine {
    // Registers the callback before cancellation is hooked; the coroutine resumes exactly once,
    // either with the response or by throwing the IOException.
    this.c(object : f_2 {
        override fun onFailure(call: e_2, e: IOException) {
            it.resumeWithException(e)
        }

        override fun onResponse(call: e_2, response: E_2) {
            it.resume(response)
        }
    })

    // Cancelling the coroutine also cancels the underlying call.
    it.invokeOnCancellation { this.cancel() }
}
