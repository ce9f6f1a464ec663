package manager

import app.renrorex.models.Playlist
import app.renrorex.repository.PlaylistRepository
import app.sources2.DataSources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import o3.PlaylistFileTypes

/**
 * The stored playlists as a stream of [PlaylistManager.Event]s: one ADDED event for each playlist
 * file of the app's playlist folder, read on the IO dispatcher. Later changes come through the
 * event bus ([PlaylistManager]).
 */
object PlaylistEvents {
    fun observe(): Flow<PlaylistManager.Event> = flow {
        val files = DataSources.lists.listFiles { it.isFile && PlaylistFileTypes.isSupported(it) }
        for (file in files.sortedBy { it.name.lowercase() }) {
            // A file that cannot be read is left out of the list.
            val playlist: Playlist = try {
                file.inputStream().use { PlaylistRepository.parse(file, it, true) }
            } catch (e: Exception) {
                continue
            }
            emit(PlaylistManager.Event(PlaylistManager.Action.ADDED, playlist = playlist))
        }
    }.flowOn(Dispatchers.IO)
}
