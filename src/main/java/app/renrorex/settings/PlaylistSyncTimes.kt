package app.renrorex.settings

import android.content.Context
import app.renrorex.common.CommonApplication
import app.renrorex.models.Playlist

/**
 * When each stored playlist was created and last updated (ms), keyed by its file.
 */
object PlaylistSyncTimes {
    private val prefs
        get() = CommonApplication.appInstance.getSharedPreferences("playlist_sync_times", Context.MODE_PRIVATE)

    private fun key(playlist: Playlist, what: String) = "${playlist.file?.path}.$what"

    fun setCreatedAt(playlist: Playlist, value: Long) {
        prefs.edit().putLong(key(playlist, "created"), value).apply()
    }

    fun setUpdatedAt(playlist: Playlist, value: Long) {
        prefs.edit().putLong(key(playlist, "updated"), value).apply()
    }
}
