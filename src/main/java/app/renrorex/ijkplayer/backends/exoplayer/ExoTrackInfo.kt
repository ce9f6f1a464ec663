/*
 * Adapts one ExoPlayer track, located by its group, renderer and track indices, to ijkplayer's
 * ITrackInfo, translating its track type and exposing its Format's language and format.
 */
package app.renrorex.ijkplayer.backends.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import media.FormatUtils
import tv.danmaku.ijk.media.player.misc.ITrackInfo

class ExoTrackInfo
internal constructor(
    private val format: Format,
    val trackGroup: TrackGroup,
    val groupIndex: Int,
    private val rendererIndex: Int,
    val trackIndex: Int,
    private val trackKind: Int = FormatUtils.getTrackType(format),
) : ITrackInfo {
    override fun getInfoInline(): String = ""

    override fun getTrackType(): Int =
        when (trackKind) {
            C.TRACK_TYPE_AUDIO -> ITrackInfo.MEDIA_TRACK_TYPE_AUDIO
            C.TRACK_TYPE_VIDEO -> ITrackInfo.MEDIA_TRACK_TYPE_VIDEO
            C.TRACK_TYPE_TEXT -> ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
            C.TRACK_TYPE_METADATA -> ITrackInfo.MEDIA_TRACK_TYPE_METADATA
            else -> ITrackInfo.MEDIA_TRACK_TYPE_UNKNOWN
        }

    override fun getLanguage(): String? = format.language

    // Builds a new wrapper around the same Format on every call.
    override fun getFormat(): ExoPlayerMediaFormat = ExoPlayerMediaFormat(format)
}
