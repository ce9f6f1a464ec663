/*
 * Runs one OkHttp request as a suspending call and turns the outcome into a ScanResult. The call
 * is enqueued inside suspendCancellableCoroutine, resumed by ContinuationCallback, and cancelled
 * through CancelOnError if the coroutine is cancelled. A successful status gives ScanSuccess with
 * the body passed through responseMapper; other statuses and thrown errors give ScanFailure.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import location.scan.ScanFailure
import location.scan.ScanResult
import location.scan.ScanSuccess
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FetchRequestBlock(
    val url: String,
    val timestampProvider: () -> Number,
    val responseMapper: (String) -> String?,
    val httpClient: OkHttpClient,
    val request: Request,
) {
    suspend fun run(scope: CoroutineScope): ScanResult {
        val beforeTime = System.currentTimeMillis()
        val startTime = System.currentTimeMillis()

        val result =
            runCatching<ScanResult> {
                val requestStart = System.currentTimeMillis()
                val call = httpClient.newCall(request)
                val response =
                    suspendCancellableCoroutine<Response> { continuation ->
                        continuation.invokeOnCancellation(CancelOnError(call))
                        call.enqueue(ContinuationCallback(continuation))
                    }
                // Time until the response arrived, before the body is read
                val requestTime = System.currentTimeMillis() - requestStart

                // use closes the response even when reading the body throws; the body is read
                // before the status check so that a failed status can carry it.
                response.use {
                    val responseBody = response.body?.string()
                    if (response.isSuccessful) {
                        ScanSuccess(
                            responseBody?.let(responseMapper),
                            timestampProvider().toLong(),
                            beforeTime,
                            url,
                            requestTime,
                            emptyMap(),
                        )
                    } else {
                        // The failure message is the body text, or the HTTP status message when
                        // the body is null.
                        ScanFailure(
                            timestampProvider().toLong(),
                            Throwable(responseBody ?: response.message),
                            beforeTime,
                            url,
                            requestTime,
                        )
                    }
                }
            }
        val totalTime = System.currentTimeMillis() - startTime
        // runCatching also catches CancellationException, so ensureActive rethrows it here when
        // the scope is cancelled rather than letting it become a ScanFailure.
        scope.ensureActive()

        // Thrown errors are reported with totalTime, which covers the whole attempt including any
        // body read.
        return result.getOrElse { throwable ->
            ScanFailure(
                timestampProvider().toLong(),
                throwable,
                beforeTime,
                url,
                totalTime,
            )
        }
    }
}
