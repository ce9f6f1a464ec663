/*
 * Base loader for a single playlist file. load parses the source through PlaylistRepository as a
 * local playlist, stamps sync times and renames the file to its destination, then deletes the
 * source path whatever the outcome. Subclasses reuse parseViaTempFile and parse.
 */
package m2

import android.content.Context
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import app.renrorex.repository.PlaylistRepository
import app.renrorex.repository.isLocalPlaylist
import app.renrorex.models.interfaces.IPlaylist.IPlaylistHelper.Companion.hasDisplayName
import app.renrorex.settings.PlaylistSyncTimes
import l2.PlaylistImporter
import java.io.File
import java.io.InputStream

public open class PlaylistFileLoader(context: Context, file: File) : PlaylistImporter(context, file) {

    public companion object Companion {

        @JvmStatic
        public fun isFileSupported(file: File): Boolean = file.isFile
    }

    override fun load(): Playlists = try {
        Playlists.of(sourceFile().inputStream().use { parseViaTempFile(path = sourceFile(), inputStream = it) })
    } finally {
        sourceFile().delete()
    }

    protected fun parseViaTempFile(path: File, inputStream: InputStream): Playlist {
        val tempFile = destinationFor(path)
        // Parsing against the destination before the rename lets parse see whether a playlist
        // already exists there, so createdAt is set only for new ones.
        val playlist = parse(path = tempFile, inputStream = inputStream)
        require(path.renameTo(tempFile))
        return playlist
    }

    protected fun parse(path: File, inputStream: InputStream = path.inputStream()): Playlist {
        val playlist = PlaylistRepository.parse(path = path, inputStream = inputStream, isLocalFile = true)
        // Non-local or unnamed playlists abort with IllegalArgumentException before any timestamps
        // are written.
        require(playlist.isLocalPlaylist)
        require(playlist.hasDisplayName())

        if (!path.exists()) {
            PlaylistSyncTimes.setCreatedAt(playlist = playlist, value = System.currentTimeMillis())
        }
        PlaylistSyncTimes.setUpdatedAt(playlist = playlist, value = System.currentTimeMillis())
        return playlist
    }
}
