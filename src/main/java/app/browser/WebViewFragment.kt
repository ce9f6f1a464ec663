/*
 * Drives a WebView that the WebPageState controller creates and holds, and ties it to the fragment
 * lifecycle. In onCreate, saved state is restored before the WebView is built, then the hooks run
 * in the order configureWebView, onWebViewReady, onWebViewCreated. The WebView is created once per
 * fragment instance, so onDestroyView only detaches it and a new view can reattach it. Pause,
 * resume and state saving are forwarded to the WebView or the controller.
 */
package app.browser

import android.annotation.SuppressLint
import app.webmedia.WebPageState
import app.delegate.PropertyDelegates
import lg.ViewUtils
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.json.UrlUtils

@Suppress("PrivatePropertyName")
@SuppressLint("SetJavaScriptEnabled")
abstract class WebViewFragment : Fragment() {

	private val settings by PropertyDelegates.readOnly { webController.getWebSettings() }
	private val title by PropertyDelegates.readOnly { webController.getTitle() }
	var userAgent by PropertyDelegates.mutable({ webController.getUserAgent() }, { webController.setUserAgent(it) })
	val url by PropertyDelegates.readOnly { webController.getCurrentUrl() }
	val webView by PropertyDelegates.readOnly { webController.getWebView() }

	protected abstract val webController: WebPageState

	private fun createWebView(savedInstanceState: Bundle?): WebView {
		val webView = webController.createWebView(
			requireContext(), savedInstanceState
		)
		configureWebView(webView)
		onWebViewReady(webView)
		return webView
	}

	protected open fun configureWebView(webView: WebView) {
		// no-op
	}

	protected open fun onWebViewCreated(webView: WebView) {
		// no-op
	}

	protected open fun onWebViewDestroyed(webView: WebView) {
		// no-op
	}

	protected open fun onWebViewReady(webView: WebView) {
		// no-op
	}

	protected open fun restoreState(bundle: Bundle) {
		webController.restoreState(bundle)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) {
			restoreState(savedInstanceState)
		}
		onWebViewCreated(createWebView(savedInstanceState))
	}

	override fun onDestroy() {
		super.onDestroy()
		// Runs the hook for whatever WebView the controller still returns. Nothing happens when it
		// returns null.
		webView?.let(::onWebViewDestroyed)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		destroyWebView()
	}

	override fun onPause() {
		super.onPause()
		webView?.onPause()
	}

	override fun onResume() {
		super.onResume()
		webView?.onResume()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		webController.saveState(outState)
	}

	protected fun destroyWebView() {
		// Only removes the view from its parent, ignoring any exception. The WebView itself stays
		// alive for later reattachment.
		try {
			webView?.let { ViewUtils.removeFromParent(it) }
		} catch (e: Exception) {
			// Ignore
		}
	}

	fun matchesCurrentUrl(url: String, exact: Boolean): Boolean {
		// Compares against the controller's requested URL, not the current one. With no requested
		// URL the answer is false.
		val requestedUrl = webController.getRequestedUrl() ?: return false
		return if (exact) {
			url == requestedUrl
		} else {
			UrlUtils.matches(url, requestedUrl)
		}
	}

	fun loadUrlWithHeaders(url: String, headers: Map<String, String>?) {
		webController.loadUrl(url, headers)
	}
}
