/*
 * Describes a local video file and converts it into a Video.
 */
package app.favorites

import app.renrorex.models.Video
import java.util.Date

data class VideoFile(
    var duration: Long,

    var lastModified: Long,

    var path: String,

    var title: String,
) {
    /**
     * The id comes from the path's hash, so equal paths give equal ids.
     */
    fun toVideo(): Video = Video(
        date = Date(lastModified),
        duration = duration,
        id = path.hashCode().toLong(),
        name = title,
        url = path,
    )
}
