/*
 * Imports playlists from a zip archive that is opened lazily. Each entry is extracted into the
 * playlist directory, checked to stay inside it and to be a supported type, then parsed in place.
 * Entries that throw are dropped, and the archive is deleted after loading.
 */
package m2

import android.content.Context
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import lg.mapSafely
import o3.PlaylistFileTypes

class ZipPlaylistLoader(
    context: Context,
    file: File,
) : PlaylistFileLoader(context, file) {

    private val zipFileLazy = lazy {
        ZipFile(file)
    }

    private val zipFile: ZipFile get() = zipFileLazy.value

    private val entrySequence: Sequence<ZipEntry> get() =
        zipFile.entries().iterator().asSequence()

    // Entries that fail to extract or parse yield null.
    private fun loadEntries(): Playlists = entrySequence.mapSafely { entry ->
        extractAndParse(entry = entry)
    }.toList().let { playlists ->
        Playlists(source = playlists.filterNotNull())
    }

    private fun extractAndParse(entry: ZipEntry): Playlist {
        val baseDir = playlistDir()
        val path = baseDir.resolve(entry.name)
        require(isWithin(base = baseDir, path = path))
        require(PlaylistFileTypes.isSupported(path))
        path.writeBytes(zipFile.getInputStream(entry).use { it.readBytes() })

        return try {
            parse(path = path)
        } catch (e: Exception) {
            path.delete()
            throw e
        }
    }

    private fun isWithin(base: File, path: File): Boolean {
        // The trailing separator keeps a sibling like /p/base2/x from matching the base /p/base.
        val basePath = base.canonicalPath.let { if (it.endsWith(File.separator)) it else it + File.separator }
        return path.canonicalPath.startsWith(basePath)
    }

    override fun load(): Playlists = loadEntries().also {
        sourceFile().delete()
    }

    public companion object Companion {

        @JvmStatic
        fun isFileSupported(file: File): Boolean = try {
            ZipFile(file).close()
            true
        } catch (e: Exception) {
            false
        }
    }
}
