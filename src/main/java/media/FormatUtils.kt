package media

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.MimeTypes

object FormatUtils {
    /** The ExoPlayer track type (C.TRACK_TYPE_*) of a format, from its sample MIME type. */
    fun getTrackType(format: Format): Int = MimeTypes.getTrackType(format.sampleMimeType)
}
