package app.renrorex.settings

import android.content.Context
import app.renrorex.common.CommonApplication
import app.renrorex.models.Playlist
import java.util.concurrent.TimeUnit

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

    // Minutes since the playlist was last updated; a playlist never updated counts from 0 (1970).
    fun minutesSinceSync(playlist: Playlist): Long =
        TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - prefs.getLong(key(playlist, "updated"), 0L))
}
