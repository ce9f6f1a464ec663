/*
 * Loads a media item's URL in a WebView, using the item's headers and the base station's user
 * agent and desktop mode. create stores both values as fragment arguments, and onCreate reads them
 * to configure and start the load. Links to another host go to onUrlNavigated instead of loading
 * in place. Once the page reports ready, a hosting EmbedActivity shows its settings sheet.
 */
package embed

import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.viewModels
import app.renrorex.activities.EmbedActivity
import app.renrorex.models.Station
import arguments.argument
import browser.BaseWebFragment
import app.platform.startsWithScheme
import lg.HeaderUtils
import app.json.UrlUtils
import viewmodel.EmbedViewModel
import garnorix.models.Vimedia
import app.webmedia.WebPageState
import webview.WebController

class EmbedFragment : BaseWebFragment(), WebController {
    companion object {
        fun create(baseStation: Station, media: Vimedia): EmbedFragment = EmbedFragment().also {
            it.baseStation = baseStation
            it.media = media
        }

        private val IGNORED_HEADERS = listOf("User-Agent")
    }

    internal var baseStation: Station by argument()
    internal var media: Vimedia by argument()
    private val viewModel: EmbedViewModel by viewModels()

    /**
     * Drops empty header names and User-Agent, then lets HeaderUtils add a Referer entry from
     * media.referer.
     */
    private fun buildHeaders(media: Vimedia): Map<String, String> {
        return media.headers.filterKeys { it.isNotEmpty() }.filterKeys {
            !IGNORED_HEADERS.contains(it)
        }.toMutableMap().apply {
            HeaderUtils.putIfAbsentNonBlank(this, "Referer", media.referer, true)
        }
    }

    private val embedActivity: EmbedActivity?
        get() = activity as? EmbedActivity

    override val webViewModel: EmbedViewModel
        get() = viewModel

    override fun shouldOverrideUri(view: WebView, uri: Uri): Boolean {
        return when {
            super.shouldOverrideUri(view, uri) -> true
            // Links to another host are passed to onUrlNavigated with userClicked false and still
            // return true, so the WebView itself does not load them.
            !isHostSame(uri) -> onUrlNavigated(view, uri.toString(), userClicked = false).let { true }
            else -> false
        }
    }

    override fun buildStation(): Station = super.buildStation().also { station ->
        station.image = baseStation.image
        station.name = baseStation.name
    }

    /**
     * A uri without an http scheme or without a host counts as a different host. shouldOverrideUri
     * then intercepts it.
     */
    private fun isHostSame(uri: Uri): Boolean {
        return when {
            !uri.startsWithScheme("http") -> false
            uri.host == null -> false
            else -> normalizeHost(webViewModel.currentHost()) == normalizeHost(uri.host)
        }
    }

    // Reduces a non-empty host to the form used for same-site comparison.
    private fun normalizeHost(host: String?): String? =
        host?.takeIf { it.isNotEmpty() }?.let { UrlUtils.normalize(it) }

    /**
     * Passes on the base result unchanged. The sheet is shown only when that result is true and
     * the activity is an EmbedActivity.
     */
    override fun onPageReady(): Boolean = super.onPageReady().also {
        if (it) embedActivity?.displaySheetSettings()
    }

    override val webController: WebPageState
        get() = webViewModel

    override fun configureWebView(view: WebView) {
        super.configureWebView(view)
        view.settings.apply {
            javaScriptCanOpenWindowsAutomatically = false
            loadWithOverviewMode = true
        }
    }

    /**
     * True only when a WebView exists and has history to go back to; otherwise false leaves back
     * handling to the caller.
     */
    override fun onBackPressed(): Boolean = webView?.takeIf { it.canGoBack() }?.also { it.goBack() } != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Desktop mode and the user agent are applied before loadUrlWithHeaders runs. An empty
        // user agent becomes null.
        baseStation.isDesktop().also {
            setDesktopModeEnabled(it)
        }

        userAgent = baseStation.userAgent?.takeIf { it.isNotEmpty() }
        loadUrlWithHeaders(media.url, headers = buildHeaders(media))
    }

    override fun createChromeClient(): WebChromeClient = SilentChromeClient()
}
