/*
 * Accepts entries as M3U8 by mime type first, then by their URI string, and adds the entry's url
 * to #EXTM3U header lines.
 */
package playlist

import app.playlist.Playlist2
import media.PlaylistEntry

class PlaylistFilter {

    fun shouldAccept(entry: PlaylistEntry): Boolean {
        if (Playlist2.isM3u8Type(entry.mimeType)) {
            return true
        }
        val url: String? = entry.extractUrl()
        // An entry with no URI is rejected.
        return url?.let { Playlist2.isM3u8MimeType(it) } ?: false
    }

    private fun PlaylistEntry.extractUrl(): String? {
        return uri?.toString()
    }

    private fun String.isPlaylistHeader(): Boolean {
        // Lines already containing url= are left alone, so rewriting the same line twice adds only
        // one attribute.
        return startsWith("#EXTM3U") && !contains("url=")
    }

    /**
     * Appends the entry's url to an #EXTM3U header line that has none yet.
     */
    fun rewritePlaylistLine(
        entry: PlaylistEntry,
        line: String
    ): String {
        if (!line.isPlaylistHeader()) {
            return line
        }
        return String.format(
            "%s url=\"%s\"",
            line,
            entry.url
        )
    }

    companion object {

    }
}
