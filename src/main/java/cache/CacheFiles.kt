package cache

import java.io.File

/**
 * The playlist files the app keeps in its lists folder (downloaded or imported M3U/W3U lists).
 */
object CacheFiles {
    private val extensions = setOf("m3u", "m3u8", "w3u")

    fun matches(file: File): Boolean = file.isFile && file.extension.lowercase() in extensions
}
