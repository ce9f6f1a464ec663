/*
 * Drives one WebView load on the main thread and hands its result once to a thread waiting for it.
 * loadUrl2 posts the load and arms a timeout; complete records the first result, releases the
 * latch awaitResult blocks on and posts WebView teardown; the timeout completes with null.
 */
package app.web

import app.web3.BrowserViewFactory
import app.web3.Request
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util.MapUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

abstract class WebLoader(private val context: Context) {

    private val readyLatch = CountDownLatch(1)

    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as a Lazy so destroyWebView can tell whether a WebView exists without creating one.
     */
    private val webViewRef = lazy { createWebView() }
    protected val webView by webViewRef

    private val timeoutRunnable = Runnable {
        complete(null)
    }

    private var result: Any? = null
    private var completed = false
    private var timeoutMillis: Long = 0
    private var callback: ((Any?) -> Unit)? = null

    var customUserAgent: String? = null

    private var effectiveUserAgent: String? = null

    protected var currentUrl: String? = null
        private set

    protected open fun scheduleTimeout() {
        // Cancelling first makes a repeated load restart the timeout rather than add another; zero
        // arms none.
        cancelTimeout()
        val timeout = timeoutMillis
        if (timeout > 0) {
            handler.postDelayed(timeoutRunnable, timeout)
        }
    }

    protected open fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
    }

    protected open fun createWebView(): Request {
        return BrowserViewFactory.create(context).apply {
            // Null when no custom agent is set or it is empty, which makes WebSettings use its
            // default agent.
            settings.userAgentString = customUserAgent?.takeIf { it.isNotEmpty() }.takeIf { customUserAgent != null }
            effectiveUserAgent = settings.userAgentString
        }
    }

    protected open fun destroyWebView() {
        if (!webViewRef.isInitialized()) return
        try {
            webView.destroy()
        } catch (_: Exception) {
        }
    }

    @Synchronized
    protected fun complete(value: Any?) {
        // Only the first call counts, so a timeout after a real result, or the reverse, is
        // ignored.
        if (completed) return
        cancelTimeout()
        completed = true
        result = value
        readyLatch.countDown()
        handler.post {
            destroyWebView()
            callback?.invoke(value)
        }
    }

    /**
     * Blocks the calling thread until [complete] is called or the timeout elapses.
     */
    fun awaitResult(
        timeout: Long,
        unit: TimeUnit,
    ): Any? {
        // If the wait ends before complete runs, result is still null.
        readyLatch.await(timeout, unit)
        return result
    }

    /**
     * Cancels the pending timeout and destroys the WebView.
     */
    fun finish() {
        cancelTimeout()
        destroyWebView()
    }

    fun getAndDestroy(
        timeout: Long = timeoutMillis,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
    ): Any? {
        try {
            // The default timeout is timeoutMillis, e.g. 15000 after setTimeout(15, SECONDS);
            // teardown is posted even if waiting throws.
            return awaitResult(timeout, unit)
        } finally {
            handler.post {
                finish()
            }
        }
    }


    private fun loadUrlWithHeaders(
        url: String,
        headers: Map<String, String>,
    ) {
        webView.loadUrl(url, headers)
    }

    fun loadUrl2(
        url: String,
        referer: String,
    ) {
        val headers = mutableMapOf<String, String>()
        MapUtils.put(headers, "Referer", referer, force = true)
        // The WebView is first touched inside this post, so it is created and loaded on the main
        // thread.
        handler.post {
            loadUrlWithHeaders(url, headers)
        }
        currentUrl = url
        scheduleTimeout()
    }

    fun setTimeout(
        timeout: Long,
        unit: TimeUnit,
    ) {
        timeoutMillis = unit.toMillis(timeout)
    }
}
