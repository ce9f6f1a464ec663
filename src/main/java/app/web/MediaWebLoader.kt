/*
 * Loads a page in a WebView and watches its outgoing requests for URLs that a registered extractor
 * recognises. Both WebView intercept callbacks feed onRequestIntercepted, which runs handleRequest
 * and then buildResponse. handleRequest stamps the current referer, filters with shouldHandle and
 * hands hits to submitMedia, which builds a Vimedia for the subclass's onMediaFound.
 */
package app.web

import extractors.ExtractorRegistry
import app.web3.Request
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.network2.WebRequest
import app.util.MapUtils
import lg.UriParser
import java.util.concurrent.TimeUnit
import garnorix.models.Vimedia

abstract class MediaWebLoader(
    context: Context,
) : WebLoader(context) {
    var referer: String? = null
        get() {
            // Before any page has started, this falls back to the URL last passed to loadUrl2.
            return field ?: currentUrl
        }

    init {
        setTimeout(15, TimeUnit.SECONDS)
    }

    /**
     * The page URL itself is excluded, so the document being loaded is not reported as media.
     */
    protected open fun shouldHandle(
        url: String,
        headers: Map<String, String>,
    ): Boolean =
        url != referer &&
            ExtractorRegistry.find(url) != null

    protected abstract fun onMediaFound(vimedia: Vimedia)

    protected open fun submitMedia(
        url: String,
        headers: Map<String, String>,
    ) {
        // The Referer header becomes the Vimedia's referer, all headers are copied, and the custom
        // user agent is added when it is not null.
        Vimedia(url, headers["Referer"]).apply {
            name =
                UriParser
                    .parse(url)
                    .lastPathSegment

            this.headers.putAll(headers)

            MapUtils.putIfNotNull(this.headers, "User-Agent", customUserAgent)
        }.let(::onMediaFound)
    }

    protected open fun handleRequest(request: WebRequest): Boolean {
        // Only GET requests are considered; any other method loads untouched.
        if (request.method != "GET") return false

        val url = request.urlString

        val headers = request.headers

        MapUtils.put(headers, "Referer", referer, force = true)

        if (!shouldHandle(url, headers)) return false

        submitMedia(url, headers)

        return true
    }

    /**
     * Returning null lets the WebView load the request itself, so matched media still goes to the
     * network unless a subclass overrides this.
     */
    protected open fun buildResponse(
        request: WebRequest,
        handled: Boolean,
    ): WebResourceResponse? = null

    protected open fun onRequestIntercepted(request: WebRequest): WebResourceResponse? {
        val handled = handleRequest(request)
        return buildResponse(request, handled)
    }

    protected open val interceptClient by lazy { InterceptingClient() }

    override fun createWebView(): Request =
        super
            .createWebView()
            .apply {
                setWebViewClient(interceptClient)

                // Pages cannot start media playback on their own.
                settings.mediaPlaybackRequiresUserGesture = true
            }

    open inner class InterceptingClient : WebViewClient() {
        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)

            // Each page start moves the referer to the new page, which is what shouldHandle
            // compares against.
            referer = url
        }

        @Deprecated("Deprecated")
        override fun shouldInterceptRequest(
            view: WebView?,
            url: String,
        ): WebResourceResponse? {
            // This older callback receives no headers, so the request carries only the referer.
            val headers = mutableMapOf<String, String>()
            MapUtils.put(headers, "Referer", referer, force = true)
            return onRequestIntercepted(
                WebRequest(
                    UriParser.parse(url),
                    headers,
                ),
            )
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest,
        ): WebResourceResponse? = onRequestIntercepted(WebRequest.from(request))
    }
}
