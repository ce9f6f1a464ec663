/*
 * Adds a browser-style WebView setup and a desktop-mode flag that picks the user agent. The base
 * onCreate runs restoreState first, so a saved flag is in place before the WebView is built.
 * configureWebView then sets the process name as user agent, and onWebViewReady replaces it with
 * the agent the flag selects. The chrome and page clients are installed only afterwards, in
 * onWebViewCreated. Each time the view is created, the WebView owned by the fragment is detached
 * and re-added to the container the subclass supplies.
 */
package app.browser

import android.annotation.SuppressLint
import app.platform.ProcessNameHolder
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import intercept.TextTarget

@SuppressLint("SetJavaScriptEnabled")
abstract class DesktopModeWebFragment : WebViewFragment() {

	val cookieManager by lazy {
		CookieManager.getInstance()
	}
	private var desktopMode = false

	protected open fun createChromeClient(): WebChromeClient = WebChromeClient()

	protected open fun createWebViewClient(): WebViewClient = WebViewClient()

	private fun enableCookies(webView: WebView) {
		cookieManager.setAcceptCookie(true)
		cookieManager.setAcceptThirdPartyCookies(webView, true)
	}

	/**
	 * The default for enabled is read at call time, so a bare call applies the stored flag. False
	 * restores the agent held in the controller-backed userAgent property.
	 */
	fun setDesktopMode(webView: WebView, enabled: Boolean = desktopMode) {
		val userAgent = if (enabled) {
			TextTarget.defaultUserAgent()
		} else {
			this.userAgent
		}
		webView.settings.userAgentString = userAgent
	}

	abstract fun getContainer(): ViewGroup?

	override fun configureWebView(webView: WebView) {
		super.configureWebView(webView)
		webView.settings.apply {
			builtInZoomControls = true
			cacheMode = WebSettings.LOAD_NO_CACHE
			@Suppress("DEPRECATION")
			databaseEnabled = true
			displayZoomControls = false
			domStorageEnabled = true
			javaScriptEnabled = true
			mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
			// This is only a first value, because onWebViewReady runs after this method and
			// overwrites it through setDesktopMode.
			userAgentString = ProcessNameHolder.processName
			useWideViewPort = true
			setSupportMultipleWindows(true)
			setSupportZoom(true)
		}
		enableCookies(webView)
	}

	override fun restoreState(bundle: Bundle) {
		super.restoreState(bundle)
		setDesktopModeEnabled(bundle.getBoolean("isDesktopModeEnabled", false))
	}

	override fun onWebViewCreated(webView: WebView) {
		super.onWebViewCreated(webView)
		webView.webChromeClient = createChromeClient()
		webView.webViewClient = createWebViewClient()
	}

	override fun onWebViewReady(webView: WebView) {
		super.onWebViewReady(webView)
		setDesktopMode(webView)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean("isDesktopModeEnabled", desktopMode)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Detaching first is needed because addView throws if the WebView still has a parent from
		// an earlier view of this fragment. A null container leaves the WebView detached.
		destroyWebView()
		getContainer()?.addView(
			webView,
			FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
			)
		)
	}

	fun setDesktopModeEnabled(enabled: Boolean) {
		desktopMode = enabled
		webView?.let { setDesktopMode(it, enabled) }
	}

	fun getActivityWindow() = activity?.window

	fun getDecorFrame() =
		getActivityWindow()?.decorView as? FrameLayout
}
