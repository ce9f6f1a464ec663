package app.webview.media

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The page's side of media capture: a script run in the page reports each media URL its audio and
 * video elements load to the handler, a JavaScript interface named [NAME].
 */
object MediaScriptBridge {
    const val NAME = "MediaCapture"

    /**
     * Reports, once each, the `src` of each audio, video and source element of the page, and of each one that
     * starts loading later, with the page's URL as referer.
     */
    const val CAPTURE_SCRIPT = "(function(){" +
        "if(window.__mediaCapture)return;window.__mediaCapture=true;" +
        "var seen={};function report(el){var src=el&&(el.currentSrc||el.src);" +
        "if(src&&src.indexOf('blob:')!==0&&!seen[src]){seen[src]=1;$NAME.onMedia(src,location.href);}}" +
        "document.querySelectorAll('video,audio,source').forEach(report);" +
        "document.addEventListener('loadstart',function(e){report(e.target);},true);" +
        "})();"

    class ScriptMessageHandler(private val onMedia: (String, String?) -> Unit) {
        /** Called by the page's script (on the WebView's JavaScript thread). */
        @JavascriptInterface
        fun onMedia(url: String?, referer: String?) {
            if (!url.isNullOrEmpty()) onMedia.invoke(url, referer)
        }
    }

    fun addMediaCapture(view: WebView, handler: ScriptMessageHandler) {
        view.addJavascriptInterface(handler, NAME)
    }

    /** Runs the capture script in the page the view shows. */
    fun capture(view: WebView) {
        view.evaluateJavascript(CAPTURE_SCRIPT, null)
    }
}
