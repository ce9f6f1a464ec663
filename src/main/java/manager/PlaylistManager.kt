package manager

import app.renrorex.models.Playlist
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * Announces changes of the stored playlists on the event bus: a playlist added (imported) or a
 * playlist file removed.
 */
object PlaylistManager {
    enum class Action { ADDED, REMOVED }

    class Event(val action: Action, val playlist: Playlist? = null, val file: File? = null)

    fun notifyAdded(playlist: Playlist) {
        EventBus.getDefault().post(Event(Action.ADDED, playlist = playlist))
    }

    /** Deletes the playlist's file and announces it as removed. */
    fun delete(playlist: Playlist): Boolean {
        val file = playlist.file ?: return false
        val deleted = file.delete()
        if (deleted) {
            EventBus.getDefault().post(Event(Action.REMOVED, file = file))
        }
        return deleted
    }
}

/** Announces this freshly imported playlist, so the lists that show playlists add it. */
fun Playlist.markImported() = PlaylistManager.notifyAdded(this)

/** Deletes this playlist's stored file; false when there is none or it could not be deleted. */
fun Playlist.delete(): Boolean = PlaylistManager.delete(this)
