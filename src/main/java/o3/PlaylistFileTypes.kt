package o3

import java.io.File

/**
 * The playlist files the app reads: M3U/M3U8 and W3U (plain or gzip .w3uz).
 */
object PlaylistFileTypes {
    private val EXTENSIONS = listOf("m3u", "m3u8", "w3u", "w3uz")

    fun isSupported(file: File): Boolean = file.extension.lowercase() in EXTENSIONS
}
