package app.renrorex.playlists

import android.content.Context

/**
 * Playlists the user opened without adding them to the playlists tab: each opened list's key is
 * kept with the time it was last opened.
 */
object ImplicitPlaylists {
    private const val PREFS = "implicit_playlists"

    fun updateImplicitPlaylist(context: Context, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(key, System.currentTimeMillis())
            .apply()
    }
}
