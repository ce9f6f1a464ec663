/*
 * Adds fullscreen custom views and popup-link handling on top of the desktop-mode fragment. When
 * the page shows a custom view, the chrome client calls enterFullscreen. That wraps the view in a
 * black container on the activity decor frame and records the view, its callback and a flag kept
 * in webController. The back key or onHideCustomView leads to exitFullscreen, which undoes those
 * steps. Window-creation requests become a URL passed to handleNavigation, history updates go to
 * loadUrl, and a live custom view is detached and reattached when the fragment's view is
 * recreated.
 */
package app.browser

import android.annotation.SuppressLint
import app.delegate.PropertyDelegates
import app.intercept.HrefResolver
import app.res.R
import lg.KeyEventUtils
import lg.ViewUtils
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

@Suppress("PrivatePropertyName")
@SuppressLint("SetJavaScriptEnabled")
abstract class FullscreenWebFragment : DesktopModeWebFragment() {

	protected inner class FullscreenContainer(context: Context) : FrameLayout(context) {

		init {
			setBackgroundResource(android.R.color.black)
		}

		override fun dispatchKeyEvent(event: KeyEvent): Boolean {
			// Only the release of the back key is consumed here. The container receives key events
			// because attachCustomView requests focus on it.
			if (KeyEventUtils.isKeyUp(event, KeyEvent.KEYCODE_BACK)) {
				exitFullscreen()
				return true
			}
			return super.dispatchKeyEvent(event)
		}
	}

	protected open inner class FullscreenChromeClient : WebChromeClient() {

		override fun onHideCustomView() {
			super.onHideCustomView()
			exitFullscreen()
		}

		override fun onShowCustomView(view: View, callback: CustomViewCallback) {
			super.onShowCustomView(view, callback)
			enterFullscreen(view, callback)
		}

		override fun onCreateWindow(
			view: WebView,
			isDialog: Boolean,
			isUserGesture: Boolean,
			message: Message
		): Boolean {
			// This fills the message with data about the focused link, read below under the "url"
			// key. An empty string counts as absent.
			view.requestFocusNodeHref(message)
			var url =
				message.data.getString("url")?.takeIf { it.isNotEmpty() }
			if (url == null) {
				// No URL in the message, so the link target is resolved asynchronously
				HrefResolver.resolve(
					view.context,
					message,
				) { result ->
					handleNavigation(view, result, isUserGesture)
				}
				return true
			}
			handleNavigation(view, url, isUserGesture)
			// Returning true claims the request whether a URL was found directly or has to be
			// resolved.
			return true
		}
	}

	protected open inner class FullscreenWebViewClient : WebViewClient() {

		override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
			super.doUpdateVisitedHistory(view, url, isReload)
			onHistoryUpdated(url, isReload)
		}

		override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
			shouldOverrideUri(view, request.url)
	}

	protected inner class SilentChromeClient : FullscreenChromeClient() {

		override fun onJsAlert(
			view: WebView,
			url: String,
			message: String,
			result: JsResult
		): Boolean {
			// Cancelling and then returning true means no dialog appears: the page sees alerts
			// dismissed and confirms answered false.
			result.cancel()
			return true
		}

		override fun onJsConfirm(
			view: WebView,
			url: String,
			message: String,
			result: JsResult
		): Boolean {
			result.cancel()
			return true
		}

		override fun onJsPrompt(
			view: WebView,
			url: String,
			message: String,
			defaultValue: String,
			result: JsPromptResult
		): Boolean {
			// The page's prompt() call receives null.
			result.cancel()
			return true
		}

		/**
		 * Returning true claims the chooser request without showing any chooser.
		 */
		override fun onShowFileChooser(
			view: WebView,
			filePathCallback: ValueCallback<Array<Uri>>,
			fileChooserParams: FileChooserParams
		) = true
	}

	private var customView: View? = null
	private var customViewCallback: WebChromeClient.CustomViewCallback? = null
	private var customViewContainer: FullscreenContainer? = null
	/**
	 * Stored through webController rather than in this fragment, so reads and writes go to
	 * isFlagged and setFlagged.
	 */
	private var isFullscreen by PropertyDelegates.mutable({ webController.isFlagged() }, { webController.setFlagged(it) })

	protected open fun attachCustomView(view: View) {
		// Without an activity, or when the decor view is not a FrameLayout, nothing is attached.
		// enterFullscreen still records the view and sets the flag.
		val container = getDecorFrame() ?: return
		val params = FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT
		)
		params.gravity = Gravity.CENTER
		customViewContainer = FullscreenContainer(view.context).apply {
			addView(view)
		}
		container.addView(customViewContainer, params)
		customViewContainer?.requestFocus()
	}

	protected fun enterFullscreen(view: View, callback: WebChromeClient.CustomViewCallback) {
		attachCustomView(view)
		customView = view
		customViewCallback = callback
		isFullscreen = true
	}

	protected fun exitFullscreen() {
		removeCustomView()
		// The view is removed before the WebView is told it was hidden. On a repeated call the
		// callback is already null, so the WebView is not notified twice.
		customViewCallback?.onCustomViewHidden()
		customView = null
		customViewCallback = null
		isFullscreen = false
	}

	protected fun handleNavigation(view: WebView, url: String?, isUserGesture: Boolean) {
		// Navigation is dropped when the target equals the current URL or a subclass intercepts
		// it. A popup to the page already shown therefore does nothing.
		if (url != getCurrentUrl() && !shouldInterceptUrl(url)) {
			onUrlNavigated(view, url, isUserGesture)
		}
	}

	protected open fun onHistoryUpdated(url: String, isReload: Boolean) {
		loadUrl(url)
	}

	protected open fun onUrlNavigated(
		view: WebView, url: String?, isUserGesture: Boolean
	) {}

	protected open fun removeCustomView() {
		customViewContainer ?: return
		getDecorFrame()?.removeView(customViewContainer)
		customViewContainer = null
	}

	protected open fun shouldInterceptUrl(url: String?) = false

	protected open fun shouldOverrideUri(view: WebView, uri: Uri): Boolean {
		shouldInterceptUrl(uri.toString())
		// The WebView always loads the URL itself
		return false
	}

	override fun configureWebView(webView: WebView) {
		super.configureWebView(webView)
		webView.settings.apply {
			mediaPlaybackRequiresUserGesture = false
			mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The custom view and its callback are kept, so onViewCreated can reattach the view.
		// Detaching it from the old container first lets addView accept it.
		customView?.let(ViewUtils::removeFromParent)
		removeCustomView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		customView?.let(::attachCustomView)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = inflater.inflate(R.layout.webview_container, container, false)

	override fun createChromeClient(): WebChromeClient {
		return FullscreenChromeClient()
	}

	override fun createWebViewClient(): WebViewClient {
		return FullscreenWebViewClient()
	}

	/**
	 * The cast requires the controller's value to be a non-null String; otherwise it throws.
	 */
	fun getCurrentUrl(): String = webController.getCurrentUrlData().value as String

	fun loadUrl(url: String?) {
		webController.setCurrentUrl(url)
	}
}
