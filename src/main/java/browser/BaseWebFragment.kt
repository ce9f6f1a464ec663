package browser

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.FullscreenWebFragment
import app.media5.ExtractorRegistry
import app.renrorex.models.Station
import app.video.actions.IntentLauncher
import app.webmedia.WebMediaFinder
import app.webview.media.MediaScriptBridge
import garnorix.models.Vimedia

/**
 * A web page screen that looks for the media the page plays: each media found goes on to the
 * app's actions (IntentLauncher) as a medium of the station the page stands for.
 */
abstract class BaseWebFragment : FullscreenWebFragment() {

    abstract val webViewModel: WebMediaFinder

    private var pageReady = false

    protected open inner class MediaPageClient : FullscreenWebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageReady = false
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            MediaScriptBridge.capture(view)
            onPageReady()
        }
    }

    override fun createWebViewClient(): WebViewClient = MediaPageClient()

    override fun getContainer(): ViewGroup? = view as? ViewGroup

    /**
     * The station the page stands for: the page shown, with the user agent it is loaded with.
     */
    open fun buildStation(): Station = Station(
        name = webViewModel.getTitle(),
        url = webViewModel.getCurrentUrl().orEmpty(),
        referer = webViewModel.getRequestedUrl(),
        userAgent = userAgent,
    )

    /**
     * Called when a page has finished loading; true the first time for that page.
     */
    open fun onPageReady(): Boolean {
        if (pageReady) return false
        pageReady = true
        return true
    }

    /**
     * A link to a media file is taken as found media; another page is opened only when the user
     * asked for it (a click), not when the page itself (a redirect or a pop-up) did.
     */
    override fun onUrlNavigated(view: WebView, url: String?, userClicked: Boolean) {
        url ?: return
        when {
            ExtractorRegistry.find(url) != null -> webViewModel.addMedia(webViewModel.createMedia(url))
            userClicked -> view.loadUrl(url)
        }
    }

    protected open fun onMediaFound(media: Vimedia) {
        val activity = activity ?: return
        IntentLauncher.instance.playOrPrompt(activity, buildStation(), media)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webViewModel.getMediaResults().observe(viewLifecycleOwner) { found ->
            found.forEach(::onMediaFound)
        }
    }
}
