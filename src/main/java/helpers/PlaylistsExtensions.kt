package helpers

import app.renrorex.models.Playlist
import app.renrorex.models.Playlists

/** Adds [playlist], or replaces the entry for the same file (a playlist imported again). */
fun Playlists.addPlaylist(playlist: Playlist) {
    val index = indexOf(playlist)
    if (index >= 0) set(index, playlist) else add(playlist)
}
