package app.intercept

import android.content.Context
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Finds the URL a page opens in a new window when the page did not name it in the window request:
 * a throw-away web view is handed to the request, and the first URL it is asked to load is the
 * link's target.
 */
object HrefResolver {
    fun resolve(context: Context, message: Message, onResolved: (String?) -> Unit) {
        val target = WebView(context)
        target.webViewClient = object : WebViewClient() {
            private var done = false

            private fun found(url: String?): Boolean {
                if (!done) {
                    done = true
                    onResolved(url)
                    target.destroy()
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                found(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?) = found(url)
        }
        (message.obj as? WebView.WebViewTransport)?.webView = target
        message.sendToTarget()
    }
}
