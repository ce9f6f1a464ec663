/*
 * Runs each test request in order as an HTTP HEAD on its own thread from the supplied factory, and
 * waits no longer than the request's latency timeout. The time taken by connect() is recorded in
 * an HttpHeadLatency, and overrun tests are marked as timed out. If currentRun is set, each result
 * is reported to its listener as it finishes. After the loop, all results are appended to that
 * run's latency list and the run is detached from its connection.
 */
package com.welnevo

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

class ConnectivityTestRunner(
    private val threadTracker: ThreadGuard,
    private val clock: Clock,
    private val threadFactory: ThreadFactory
) {

    /**
     * One entry is added per request, in request order, and the list is handed to the current run
     * after the loop.
     */
    private val results = ArrayList<HttpHeadLatency>()
    /**
     * If this is null, no per-request reports are sent and the results are not handed off.
     */
    @JvmField var currentRun: HttpHeadLatencyTest? = null


    fun runTests(testRequests: ArrayList<TestRequest>) {
        testRequests.forEach {
            val url = it.url

            // These are placeholders for a test that never completes: if runTest catches an
            // exception, status stays 501 and latency stays -1 with only the message added.
            var latency = HttpHeadLatency(
                initialUrl = url,
                redirectedUrl = null,
                taskId = it.taskId,
                statusCode = 501,
                latencyMillis = -1L,
                exceptionMessage = null,
                connectionTimeoutMillis = it.timeoutMillis.toLong(),
                testTimeoutMillis = it.latencyTimeoutMillis.toLong()
            )

            val timeoutThread =
                threadFactory.newThread {
                    // The worker replaces the captured latency, which the caller reads after join
                    // returns.
                    latency = runTest(latency, it)
                }
            timeoutThread.start()

            // Wait for the test thread; it is interrupted if still running after the timeout.
            // An interrupted wait also counts as a timeout.
            val timedOut: Boolean = try {
                timeoutThread.join(it.latencyTimeoutMillis.toLong())
                val alive = timeoutThread.isAlive
                if (alive) {
                    timeoutThread.interrupt()
                }
                alive
            } catch (e: InterruptedException) {
                true
            }

            // Example: with latencyTimeoutMillis 5000 and connect still blocked at 5 s, the entry
            // gets status -1, latency -1 and the timeout message.
            if (timedOut) {
                latency = latency.copy(
                    statusCode = -1,
                    latencyMillis = -1L,
                    exceptionMessage = "Test terminated due to timeout exceeded."
                )
            }

            results.add(latency)

            // Each report holds a copy of the run's result containing only this request's entry,
            // with timeOfResult set to zero.
            currentRun?.let { job ->
                job.reportListener?.onReport(job.testName, job.result.copy(timeOfResult = 0L, latencyList = mutableListOf(latency)))
            }
        }

        currentRun?.let { job ->
            job.result.latencyList.addAll(results)
            // Clearing the connection's currentRun detaches the finished job.
            job.connection.currentRun = null
        }
    }

    private fun runTest(latency: HttpHeadLatency, it: TestRequest): HttpHeadLatency {
        var result = latency
        val thread = Thread.currentThread()
        var urlConnection: HttpURLConnection? = null
        try {
            // The thread is registered before any network work and unregistered in finally, even
            // when the test fails.
            threadTracker.register(thread)

            urlConnection = openConnection(it)
            val before = clock.currentTimeMicros()
            urlConnection.connect()
            // Only connect() is timed, not the HEAD response. Microseconds are truncated to
            // milliseconds, so 1999 µs becomes 1 ms.
            val elapsedTime = clock.currentTimeMicros() - before
            val elapsedTimeMillis = TimeUnit.MICROSECONDS.toMillis(elapsedTime)

            // Reading responseCode sends the HEAD request and waits for the status line.
            val responseCode = urlConnection.responseCode
            // This is null when the response has no Location header.
            val redirectedUrl = urlConnection.getHeaderField("Location")

            result = result.copy(
                redirectedUrl = redirectedUrl,
                statusCode = responseCode,
                latencyMillis = elapsedTimeMillis
            )
        } catch (exception: Exception) {
            result = result.copy(
                exceptionMessage = exception.localizedMessage
            )
        } finally {
            threadTracker.unregister(thread)
            urlConnection?.disconnect()
        }
        return result
    }

    companion object {
        private fun openConnection(request: TestRequest): HttpURLConnection {
            // connectTimeout limits only connect(); the whole test is bounded by the caller's join
            // timeout.
            val urlConnection = URL(request.url).openConnection() as HttpURLConnection
            urlConnection.requestMethod = "HEAD"
            urlConnection.instanceFollowRedirects = request.followRedirects
            urlConnection.connectTimeout = request.timeoutMillis
            urlConnection.useCaches = false

            // Closing the connection after each request means no test reuses a socket opened by an
            // earlier one.
            urlConnection.setRequestProperty("connection", "close")
            return urlConnection
        }
    }
}
