package app.renrorex.loaders

import app.renrorex.models.interfaces.IPlaylist
import app.renrorex.models.interfaces.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the stations of [playlist] and of all its groups whose name contains [query], ignoring
 * case; a null or empty query lists them all.
 */
class TrackListTask(private val playlist: IPlaylist?, private val query: String?) {

    suspend fun execute(): List<Item> = withContext(Dispatchers.Default) {
        val tracks = ArrayList<Item>()
        playlist?.let { collect(it, tracks) }
        tracks
    }

    private fun collect(list: IPlaylist, tracks: MutableList<Item>) {
        for (track in list.folders) {
            if (track is Item && matches(track)) tracks.add(track)
        }
        for (group in list.videos) {
            if (group is IPlaylist) collect(group, tracks)
        }
    }

    private fun matches(track: Item): Boolean =
        query.isNullOrEmpty() || track.name?.contains(query, ignoreCase = true) == true
}
