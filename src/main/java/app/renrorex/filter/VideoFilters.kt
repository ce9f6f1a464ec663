package app.renrorex.filter

import app.media4.UrlBlocklist
import app.renrorex.models.bases.BaseVideo
import app.media5.ExtractorRegistry

object VideoFilters {
    fun isBlocked(video: BaseVideo, url: String): Boolean {
        // A URL outside the blocklist is never blocked; a listed URL is blocked only when the
        // video is marked restricted, and null counts as not restricted.
        if (!UrlBlocklist.isNetworkStream(url)) return false
        return video.isLocal() ?: false
    }

    fun isAllowed(video: BaseVideo, url: String): Boolean = !isBlocked(video, url)

    /**
     * When the video leaves availability unset, an extractor registered for the URL decides; no
     * extractor means unavailable.
     */
    fun isAvailable(video: BaseVideo, url: String): Boolean {
        // Falls back to the extractor registered for the URL when the video does not say
        return video.isStreamable()
            ?: (ExtractorRegistry.find(url)?.isAudio ?: false)
    }

    fun isVisible(video: BaseVideo, url: String): Boolean = isAllowed(video, url)
}
