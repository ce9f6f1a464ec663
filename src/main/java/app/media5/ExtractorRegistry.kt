package app.media5

import android.net.Uri

/**
 * Finds the media format of a URL or path from its file extension.
 */
object ExtractorRegistry {
    fun find(url: String): TrackInfo? {
        val extension = Uri.parse(url).lastPathSegment?.substringAfterLast('.', "") ?: return null
        return TrackInfo.entries.firstOrNull { it.name.equals(extension, ignoreCase = true) }
    }
}
