package factory

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

/**
 * The media source factory for a URI: HLS, DASH or progressive by the URI's type, reading http(s)
 * with the user agent and the request headers, and files and content URIs locally.
 */
object MediaSourceFactories {
    fun create(context: Context, uri: Uri?, userAgent: String?, headers: Map<String, String>?): MediaSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headers.orEmpty())
        val dataSourceFactory = DefaultDataSource.Factory(context, httpFactory)
        return when (uri?.let { Util.inferContentType(it) }) {
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
            else -> ProgressiveMediaSource.Factory(dataSourceFactory)
        }
    }
}
