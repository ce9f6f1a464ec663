/*
 * Removes null entries from a playlist's videos and folders in place, then cleans each videos
 * element recursively.
 */
package app.renrorex.filter

import app.renrorex.models.interfaces.IPlaylist

object PlaylistCleaner {
    fun cleanPlaylist(playlist: IPlaylist) {
        val nullSingleton = setOf<Any?>(null)
        (playlist.videos as MutableCollection<Any?>).removeAll(nullSingleton)
        (playlist.folders as MutableCollection<Any?>).removeAll(nullSingleton)

        // Null removal comes first, so no recursive call receives null.
        for (group in playlist.videos) {
            cleanPlaylist(group as IPlaylist)
        }
    }
}
