package app.renrorex.repository

import app.parse.M3uParser
import app.parse.W3uParser
import app.parser.PlaylistParser
import app.renrorex.models.Playlist
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns a playlist file into a [Playlist]: M3U/M3U8 through [M3uParser], W3U (JSON, gzip .w3uz)
 * through [W3uParser]. A file whose extension names neither is an M3U when it starts with
 * #EXTM3U, else a W3U.
 */
object PlaylistRepository {
    private val parsers: List<PlaylistParser> = listOf(M3uParser(), W3uParser())

    // Reads the playlist again from its stored file, off the main thread.
    suspend fun fetch(playlist: Playlist): Playlist = withContext(Dispatchers.IO) {
        val file = requireNotNull(playlist.file) { "playlist has no file" }
        file.inputStream().use { parse(file, it, true) }
    }

    fun parse(path: File, inputStream: InputStream, isLocalFile: Boolean): Playlist {
        val ext = path.extension.lowercase().takeIf { it.isNotEmpty() }
        val input = BufferedInputStream(inputStream)
        val parser = parsers.firstOrNull { ext != null && it.isSupported(ext) }
            ?: if (startsWithM3uHeader(input)) parsers[0] else parsers[1]
        return parser.parse(path, input, isLocalFile)
    }

    private fun startsWithM3uHeader(input: BufferedInputStream): Boolean {
        val header = "#EXTM3U".toByteArray()
        input.mark(header.size + 3)
        val start = ByteArray(header.size + 3)
        val n = input.read(start).coerceAtLeast(0)
        input.reset()
        // A UTF-8 byte order mark may precede the header.
        val text = String(start, 0, n, Charsets.UTF_8).removePrefix("\uFEFF")
        return text.startsWith("#EXTM3U")
    }
}

/** A playlist read from a file of its own (one that the app stores), not only from a URL. */
val Playlist.isLocalPlaylist: Boolean get() = file != null
