/*
 * Turns an M3U stream into a Playlist model. A reader parses the stream, and its "url-tvg" and
 * "url" headers become the playlist's EPG and URL. Only in extended mode are the entries grouped.
 * Each group name yields either a new Group appended to the playlist or the playlist itself, and
 * that group's valid entries become Stations in the chosen container's folders.
 */
package app.parse

import app.parser.PlaylistParser
import app.renrorex.models.Group
import app.renrorex.models.Playlist
import app.renrorex.models.Station
import app.renrorex.models.interfaces.IPlaylist
import app.playlist.M3uEntry
import app.playlist.M3uParser as M3uReader
import app.playlist.Playlist2
import java.io.File
import java.io.InputStream

class M3uParser : PlaylistParser {
    override fun isSupported(fileExtension: String?): Boolean {
        return fileExtension != null && SUPPORTED_EXTENSIONS.contains(fileExtension)
    }

    override fun parse(file: File, inputStream: InputStream, extended: Boolean): Playlist {
        val m3u = M3uReader.parse(inputStream, extended)
        val playlist = Playlist(
            file, epg = m3u.headers.get("url-tvg"),
            url = m3u.headers.get("url")
        )
        if (extended) {
            addGroups(playlist, m3u)
        }
        return playlist
    }

    private fun toStation(entry: M3uEntry): Station? {
        // An entry without a name or URL yields null, which mapNotNull in addStations drops.
        val name: String = entry.name ?: return null
        val url: String = entry.url ?: return null
        return Station(
            epgId = entry.epgId, headers = entry.attributes.toMutableMap<String?, String?>(),
            image = entry.logo, name = stripAttributes(name), url = toRtmpUrl(url)
        )
    }

    private fun getOrCreateGroup(playlist: Playlist, m3u: Playlist2, groupName: String): IPlaylist {
        // For a blank name, or a list with only one group, stations go straight into the top-level
        // playlist instead of a nested Group.
        if (groupName == "" || m3u.isSingleGroup()) {
            return playlist
        }
        val group = Group(
            name = stripAttributes(groupName)
        )
        playlist.groups.add(group)
        return group
    }

    private fun addGroups(playlist: Playlist, m3u: Playlist2) {
        for (groupName: String in m3u.getGroupNames()) {
            addStations(playlist, m3u, groupName)
        }
    }

    private fun addStations(playlist: Playlist, m3u: Playlist2, groupName: String) {
        val group: IPlaylist = getOrCreateGroup(playlist, m3u, groupName)
        val entries: List<M3uEntry> = m3u.getEntries(groupName) ?: return
        val stations: Sequence<Station> = entries.asSequence()
            .mapNotNull { entry: M3uEntry -> toStation(entry) }
        // This cast requires folders to be a mutable list at runtime.
        for (station: Station in stations) {
            (group.folders as MutableList<Station>).add(station)
        }
    }

    private fun stripAttributes(text: String): String {
        return PATTERN.replace(text, "")
    }

    private fun toRtmpUrl(url: String): String {
        // The backslash keeps $OPT literal instead of making it a string template, and every
        // occurrence of the prefix is deleted.
        return url.replace("rtmp://\$OPT:rtmp-raw=", "")
    }

    companion object {
        /**
         * This pattern matches bracketed segments, so "News [HD]" becomes "News " with its
         * trailing space kept.
         */
        private val PATTERN = "\\[[^]]+\\]".toRegex()
        private val SUPPORTED_EXTENSIONS: List<String> = listOf("m3u", "m3u8")
    }
}
