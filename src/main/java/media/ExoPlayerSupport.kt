package media

import android.net.Uri

/**
 * Whether ExoPlayer (with the served core, HLS and DASH modules) can open a URI: http(s), files and
 * content URIs; other schemes (rtmp, rtsp, udp, mms ...) are left to FFmpeg.
 */
object ExoPlayerSupport {
    private val schemes = setOf("http", "https", "file", "content", "asset")

    fun isSupported(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return true
        return scheme in schemes
    }
}
