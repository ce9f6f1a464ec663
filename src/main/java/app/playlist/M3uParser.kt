/*
 * Reads an M3U playlist line by line into a Playlist2. The attributes of the #EXTM3U header become
 * playlist headers. When parseEntries is set, each #EXTINF line becomes an M3uEntry whose metadata
 * and URL are read from the lines after it. Group titles carry over to later entries that lack
 * one. Each parser instance owns one playlist and one current group, so the companion parse
 * functions create a fresh parser for each call.
 */
package app.playlist

import java.io.BufferedReader as LineReader
import app.platform.FieldSplitter
import app.platform.LineScanner
import app.platform.PlatformIo
import java.io.InputStream

class M3uParser(private val parseEntries: Boolean) {
    /**
     * Created on first use and returned by every parse call, so reusing an instance appends to the
     * same playlist.
     */
    private val playlist by lazy {
        Playlist2()
    }
    private var currentGroup: String? = null
    fun parse(reader: LineReader): Playlist2 {
        val result = playlist
        LineScanner.forEachLine(reader) { line, index ->
            require(index > 0 || line.startsWith("#EXTM3U"))

            return@forEachLine when {
                line.startsWith("#EXTINF") -> {
                    if (parseEntries) {
                        parseExtInf(reader, line)
                        false
                    } else true
                }
                line.startsWith("#EXTM3U") -> {
                    parseHeader(line)
                    false
                }
                else -> false // Skip comments or invalid lines.
            }
        }
        return result
    }

    private fun parseAttributes(line: String): Map<String, String> {
        val attributes = mutableMapOf<String, String>()
        // The value match is non-greedy, so `tvg-id="a" group-title="News"` gives {tvg-id=a,
        // group-title=News}; a repeated key keeps its last value.
        ATTRIBUTE_REGEX.findAll(line).map {
            it.destructured
        }.forEach {
            attributes[it.match.groupValues[1]] = it.match.groupValues[2]
        }
        return attributes
    }

    private fun parseExtInf(reader: LineReader, line: String) {
        // The name is the text after the last comma, e.g. "News" for `#EXTINF:-1 tvg-id="x",News`;
        // without one the line is skipped and no URL is read.
        val name = line.substringAfterLast(',', "").takeIf { it.isNotEmpty() } ?: return
        val attributes = parseAttributes(line)
        val entry = M3uEntry(
            epgId = attributes["tvg-id"],
            logo = attributes["tvg-logo"],
            name = name,
            url = null
        )
        val group = attributes["group-title"] ?: currentGroup
        parseMetadata(reader, entry)
        if (entry.isValid()) {
            playlist.addEntry(group, entry)
        }
        // Set even when the entry was invalid, so its group still applies to later entries.
        currentGroup = group
    }

    private fun parseHeader(line: String) {
        val attributes = parseAttributes(line)
        playlist.headers.putAll(attributes)
    }

    private fun parseMetadata(reader: LineReader, entry: M3uEntry) {
        var line = reader.readLine()
        while (line != null && line.startsWith("#")) {
            if (line.startsWith("#EXTVLCOPT")) {
                parseVlcOption(entry, line)
            }
            line = reader.readLine()
        }
        // At end of input the URL stays null and the entry is invalid.
        parseInlineOptions(entry, line ?: return)
    }

    // The URL may be followed by "|key=value" pairs.
    private fun parseInlineOptions(entry: M3uEntry, line: String) {
        val split = line.split('|')

        entry.url = split[0]
        split.asSequence().drop(1).mapNotNull { FieldSplitter.splitOrNull(it, '=', 2) }.forEach {
            entry.attributes[it[0]] = it[1]
        }
    }

    private fun parseVlcOption(entry: M3uEntry, line: String) {
        FieldSplitter.splitOrNull(line.replace("#EXTVLCOPT:", ""), '=', 2)
            ?.let { (key, value) ->
                when (key) {
                    "http-referrer" -> entry.attributes["Referer"] = value
                    "http-user-agent" -> entry.attributes["User-Agent"] = value
                }
            }
    }

    companion object {
        fun parse(reader: LineReader, parseEntries: Boolean): Playlist2 {
            return M3uParser(parseEntries).parse(reader);
        }

        fun parse(reader: InputStream, parseEntries: Boolean): Playlist2 {
            return parse(PlatformIo.lineReader(reader), parseEntries)
        }

        private val ATTRIBUTE_REGEX = """([a-zA-Z0-9\-_]+)="(.*?)"""".toRegex()
    }
}
