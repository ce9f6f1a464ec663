package app.parser

import app.renrorex.models.Playlist
import java.io.File
import java.io.InputStream

/**
 * Reads one playlist format. [extended] parses the groups and stations too, not only the header.
 */
interface PlaylistParser {
    fun isSupported(fileExtension: String?): Boolean

    fun parse(file: File, inputStream: InputStream, extended: Boolean): Playlist
}
