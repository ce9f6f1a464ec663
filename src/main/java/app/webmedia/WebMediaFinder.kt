/*
 * Builds Vimedia entries from media URLs that a script bridge reports from the web view, adding
 * cookie, referer and user-agent headers, and publishes them. The bridge is attached in
 * configureWebView. Its callback onMediaFound runs createMedia on viewModelScope, then addMedia
 * and publish. publish finds the MediaList for the current URL, and addFiltered drops embed-player
 * items, appends the rest and posts them to mediaResults.
 */
package app.webmedia

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.flags.MediaFlag
import app.flags.MediaFlags
import app.media.MediaList
import media.RequestHeaders
import app.medialist.MediaListStore
import app.platform.startsWithScheme
import lg.HeaderUtils
import lg.UriParser
import app.web3.Request
import app.webview.media.MediaScriptBridge
import kotlinx.coroutines.launch
import garnorix.models.Vimedia

abstract class WebMediaFinder : WebPageState() {

    private val found = mutableMapOf<Any?, Any>()
    private val mediaClient by lazy { MediaScriptBridge.ScriptMessageHandler(this::onMediaFound) }
    private val mediaLists = MediaListStore()

    protected val cookieManager by lazy { CookieManager.getInstance() }
    private val mediaResults = MutableLiveData<List<Vimedia>>()

    fun createMedia(
        url: String,
        referer: String? = null,
        headers: Map<String, String> = emptyMap()
    ): Vimedia {
        val headersRef = referer
            ?: headers["Referer"]
            ?: resolveReferer(url)

        val mediaHeaders = buildHeaders(url, headersRef, headers)
        val title = UriParser.parseUri(url).lastPathSegment

        return Vimedia(url, headersRef, title, headers = mediaHeaders)
    }

    // Prefers the current http(s) page URL, then the requested URL, then the media URL itself.
    private fun resolveReferer(url: String): String {
        return (getCurrentUrl()
            ?.takeIf { UriParser.parseUri(it).startsWithScheme("http") }
            ?: getRequestedUrl())
            ?.takeIf { it.isNotEmpty() }
            ?: url
    }

    @Synchronized
    fun getMediaList(referer: String? = null): MediaList? {
        // Lists are keyed by referer, or by the current URL LiveData value when no referer is
        // given; null means no list exists for that key.
        return mediaLists.getList(referer ?: getCurrentUrlData().value)
    }

    fun getMediaResults(): MutableLiveData<List<Vimedia>> {
        return mediaResults
    }

    protected open fun buildHeaders(
        url: String,
        referer: String?,
        headers: Map<String, String>
    ): RequestHeaders {
        return RequestHeaders().apply {
            // The cookie comes from the process-wide CookieManager for this exact media URL, not
            // for the page.
            HeaderUtils.putIfAbsentNonBlank(this, "Cookie", cookieManager.getCookie(url), true)
            HeaderUtils.putIfAbsentNonBlank(this, "Referer", referer, true)
            HeaderUtils.putIfAbsentNonBlank(this, "User-Agent", getUserAgent(), true)
        }
    }

    protected open fun onMediaFound(url: String, referer: String?) {
        // viewModelScope dispatches on the main thread, so addFiltered can set mediaResults
        // directly.
        viewModelScope.launch {
            val video = createMedia(url, referer)
            addMedia(video)
        }
    }

    override fun configureWebView(view: Request) {
        super.configureWebView(view)
        MediaScriptBridge.addMediaCapture(view, mediaClient)
    }

    override fun onCleared() {
        super.onCleared()
        found.clear()
        mediaLists.clear()
    }

    fun addMedia(item: Vimedia) {
        publish(listOf(item))
    }

    @Synchronized
    fun publish(items: List<Vimedia>) {
        // If no list is registered for the current URL, the items are dropped and mediaResults is
        // not updated.
        getMediaList()?.let { list ->
            addFiltered(list, items)
        }
    }

    @Synchronized
    fun addFiltered(list: MediaList, items: List<Vimedia>) {
        val filtered = ArrayList<Vimedia>()
        for (item in items) {
            if (!MediaFlags.has(item, MediaFlag.PLAYER_FROM_EMBED)) {
                filtered.add(item)
            }
        }
        list.addAll(filtered)
        // mediaResults receives only this batch, not the whole list, and setting value directly
        // requires the main thread.
        mediaResults.value = filtered
    }
}
