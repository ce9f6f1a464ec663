/*
 * Keeps one web view and its page state inside a ViewModel so they outlive activity recreation:
 * the current URL as LiveData, the requested URL and headers, a user-agent override and a flag.
 * createWebView builds the view once, restores it from a Bundle and then calls configureWebView,
 * the hook that subclasses extend. saveState and restoreState go through the overridable
 * saveUiState and restoreUiState, and onCleared destroys the view.
 */
package app.webmedia

import android.content.Context
import android.os.Bundle
import android.webkit.WebSettings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.renrorex.models.Headers
import app.web3.Request

abstract class WebPageState : ViewModel() {

    private val currentUrlData = MutableLiveData<String?>()
    private var flagged = false
    private var requestHeaders: Headers? = null
    private var requestedUrl: String? = null
    private var userAgent: String? = null
    private var webView: Request? = null

    override fun onCleared() {
        super.onCleared()
        webView?.destroy()
    }

    fun createWebView(context: Context, savedInstanceState: Bundle?): Request {
        // Later calls return the existing view and ignore the bundle. webView is set before
        // configureWebView so that hooks can reach it through the getters.
        if (webView == null) {
            val view = Request(context)
            webView = view
            if (savedInstanceState != null) {
                view.restoreState(savedInstanceState)
            }
            configureWebView(view)
        }

        return webView!!
    }

    fun getCurrentUrlData(): MutableLiveData<String?> {
        return currentUrlData
    }

    fun getRequestedUrl(): String? {
        return requestedUrl
    }

    fun getWebSettings(): WebSettings? {
        return webView?.settings
    }

    fun getTitle(): String? {
        return webView?.title
    }

    fun getCurrentUrl(): String? {
        // Before the page reports a URL, the last requested one is returned.
        return webView?.url ?: requestedUrl
    }

    fun getUserAgent(): String? {
        // An explicit override wins over the web view's default, and the result is null if neither
        // exists.
        return if (userAgent != null) userAgent else getWebSettings()?.userAgentString
    }

    fun getWebView(): Request? {
        return webView
    }

    fun isFlagged(): Boolean {
        return flagged
    }

    fun loadUrl(url: String, headers: Map<String, String>?) {
        // With no web view nothing loads, but the URL is still recorded as requested and current.
        webView?.loadUrl(url, headers.orEmpty())
        setRequested(url, headers)
    }

    protected open fun setRequested(url: String, headers: Map<String, String>?) {
        requestHeaders = headers?.let { Headers(it) }
        requestedUrl = url
        // Observers see the requested URL at once, before the page reports its own.
        setCurrentUrl(url)
    }

    protected open fun restoreUiState(savedInstanceState: Bundle) {
        setUserAgent(savedInstanceState.getString("userAgent"))
        setCurrentUrl(savedInstanceState.getString("currentUrl"))
    }

    protected open fun saveUiState(outState: Bundle) {
        webView?.saveState(outState)
        outState.putString("currentUrl", currentUrlData.getValue())
        outState.putParcelable("requestedHeaders", requestHeaders)
        outState.putString("requestedUrl", requestedUrl)
        outState.putString("userAgent", getUserAgent())
    }

    protected open fun configureWebView(view: Request) {
        val userAgent = this.userAgent
        if (!userAgent.isNullOrEmpty()) {
            view.settings.userAgentString = userAgent
        }
    }

    fun restoreState(savedInstanceState: Bundle) {
        restoreUiState(savedInstanceState)
    }

    fun saveState(outState: Bundle) {
        saveUiState(outState)
    }

    fun setFlagged(flagged: Boolean) {
        this.flagged = flagged
    }

    fun setUserAgent(userAgent: String?) {
        // Null or empty input is ignored, so the override cannot be cleared back to the default
        // here.
        if (!userAgent.isNullOrEmpty()) {
            this.userAgent = userAgent
            val webSettings = getWebSettings()
            webSettings?.userAgentString = userAgent
        }
    }

    fun setCurrentUrl(value: String?) {
        // Equal values are skipped so observers are not notified twice, and setValue must run on
        // the main thread.
        if (currentUrlData.value == value) return
        currentUrlData.setValue(value)
    }
}
