/*
 * Stores parsed entries in named groups plus header attributes, and offers checks for whether a
 * MIME type or URL denotes M3U8.
 */
package app.playlist

import app.media5.ExtractorRegistry
import app.media5.TrackInfo

class Playlist2 {
    companion object {
        fun isM3u8MimeType(mimeType: String?) = m3u8MimeTypes.contains(mimeType)

        fun isM3u8Type(url: String?): Boolean {
            return url != null && ExtractorRegistry.find(url) == TrackInfo.M3U8
        }

        private val m3u8MimeTypes = listOf("application/vnd.apple.mpegurl",
                "application/mpegurl", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl")
    }

    /**
     * Keeps groups in first-insertion order; a null group is stored and looked up under the
     * empty-string key.
     */
    private val groups = LinkedHashMap<String, MutableList<M3uEntry>>()
    val headers = mutableMapOf<String, String>()

    private fun getOrCreateGroup(group: String?) =
            groups.getOrPut(group ?: "", { mutableListOf() })

    fun addEntry(group: String?, entry: M3uEntry) =
            getOrCreateGroup(group).add(entry)

    /**
     * Returns null for a group that was never added.
     */
    fun getEntries(group: String?) = groups[group ?: ""]
    fun getGroupNames() = groups.keys
    fun isSingleGroup() = getGroupNames().size == 1
}
