/*
 * Imports playlists from a directory tree. Subdirectories and supported playlist files are walked
 * recursively, each file is parsed through the base class's temp-file step, and all results merge
 * into one Playlists. Afterwards the source directory is deleted non-recursively.
 */
package m2

import android.content.Context
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import o3.PlaylistFileTypes
import v3.FileCleaner

class DirectoryPlaylistLoader(
    context: Context,
    file: File
) : PlaylistFileLoader(context, file) {

    private fun loadPath(path: File): Playlists {
        if (path.isDirectory) {
            return loadDirectory(directory = path)
        }
        val playlist = parseFile(file = path)
        return playlist?.let { Playlists.of(it) } ?: Playlists.empty()
    }

    /**
     * Any exception, including a failed require during parsing, becomes null, so one bad file is
     * skipped instead of failing the whole import.
     */
    private fun parseFile(file: File): Playlist? = try {
        FileInputStream(file).use { parseViaTempFile(path = file, inputStream = it) }
    } catch (e: Exception) {
        null
    }

    /**
     * Nested directories flatten into one result, and a null listFiles result becomes empty.
     */
    private fun loadDirectory(directory: File): Playlists {
        return directory
            .listFiles(directoryFilter)
            .orEmpty()
            .map { path -> loadPath(path) }
            .fold(Playlists()) { accumulator, item ->
                accumulator.addAll(item)
                accumulator
            }
    }

    override fun load(): Playlists = loadDirectory(directory = sourceFile()).also {
        FileCleaner.delete(path = sourceFile(), recursive = false)
    }

    public companion object Companion {
        private val directoryFilter = FileFilter { file ->
            file.isDirectory || PlaylistFileTypes.isSupported(file)
        }

        @JvmStatic
        fun isFileSupported(file: File): Boolean = file.isDirectory
    }
}
