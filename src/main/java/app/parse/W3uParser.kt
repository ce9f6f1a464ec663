/*
 * Reads a JSON playlist, which may be gzip-compressed, into a Playlist through Gson. parse() wraps
 * the stream in a GZIPInputStream when the file is detected as gzip. parseStream then deserializes
 * with an exclusion strategy tied to the extended flag, requires a non-empty name, attaches the
 * source file and cleans the result.
 */
package app.parse

import app.parser.PlaylistParser
import app.renrorex.models.Playlist
import app.util.requireNotEmpty
import app.renrorex.filter.PlaylistCleaner
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import serialization2.GsonExclusion
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.util.zip.GZIPInputStream
import util.GzipChecker

class W3uParser : PlaylistParser {
    private fun parseStream(file: File, inputStream: Reader, extended: Boolean): Playlist {
        val reader: JsonReader = JsonReader(inputStream)
        // Lenient mode lets Gson accept JSON that is not strictly well-formed.
        reader.setLenient(true)
        val playlist: Playlist =
            createGson(extended).fromJson<Playlist>(reader, Playlist::class.java)
        playlist.name.requireNotEmpty()
        playlist.file = file
        PlaylistCleaner.cleanPlaylist(playlist)
        return playlist
    }

    private fun createGson(extended: Boolean): Gson {
        return GsonBuilder()
            .setExclusionStrategies(GsonExclusion(extended))
            .create()
    }

    override fun isSupported(fileExtension: String?): Boolean {
        // A null extension is accepted, so a file without an extension is still tried with this
        // parser.
        return if (fileExtension != null) SUPPORTED_EXTENSIONS.contains(fileExtension) else true
    }

    override fun parse(file: File, inputStream: InputStream, extended: Boolean): Playlist {
        var inputStream: InputStream = inputStream
        if (GzipChecker.instance.isGzip(file)) {
            inputStream = GZIPInputStream(inputStream)
        }
        return parseStream(file, InputStreamReader(inputStream), extended)
    }

    companion object {
        private val SUPPORTED_EXTENSIONS: List<String> = listOf("w3u", "w3uz")
    }
}
