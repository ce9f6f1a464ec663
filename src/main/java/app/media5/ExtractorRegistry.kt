package app.media5

import android.net.Uri

/**
 * Finds the media format of a URL or path from its file extension.
 */
object ExtractorRegistry {
    private val byExtension: Map<String, TrackInfo> =
        TrackInfo.values().associateBy { it.name.lowercase() } + mapOf(
            "mid" to TrackInfo.MIDI,
            "mpg" to TrackInfo.MPEG,
            "ts" to TrackInfo.MP2TS,
            "3gp" to TrackInfo.TGPP,
            "3g2" to TrackInfo.TGPP2,
            "viv" to TrackInfo.VIVO,
            "m3u" to TrackInfo.M3U8
        )

    /**
     * The query and fragment of a URL are ignored; null when the extension is unknown.
     */
    fun find(url: String): TrackInfo? {
        val path = Uri.parse(url).path ?: url
        val extension = path.substringAfterLast('/').substringAfterLast('.', "")
        return byExtension[extension.lowercase()]
    }
}
