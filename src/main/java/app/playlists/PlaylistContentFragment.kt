/*
 * Displays a playlist's tracks in the inherited item adapter and titles the action bar with the
 * playlist's display name. Assigning a new playlist pushes its items at once and then calls
 * onDataLoaded. onCreate repeats the display for a playlist set before creation, and onResume
 * restores the title.
 */
package app.playlists

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.renrorex.models.interfaces.IPlaylist
import listing.PlaylistItems

abstract class PlaylistContentFragment<Source : IPlaylist> : SearchablePlaylistFragment<Source>() {
    override var playlist: Source? = null
        set(value) {
            // Null is ignored and the check is by identity, so reassigning the same instance does
            // nothing and the field can't be cleared here.
            if (value != null && value !== field) {
                field = value
                showPlaylist(value)
                onDataLoaded(value)
            }
        }

    /** Called after a newly set playlist is shown. */
    protected open fun onDataLoaded(list: Source?) = Unit

    protected open fun getTracks(playlist: IPlaylist) = PlaylistItems.create(playlist).toMutableList()

    /**
     * Nothing is updated, not even the title, when no item adapter exists yet.
     */
    protected open fun showPlaylist(playlist: IPlaylist) {
        (itemAdapter ?: return).set(getTracks(playlist))
        this.showContent(true)

        // The title is set only when the host is an AppCompatActivity that has a support action
        // bar.
        this.activity.let {
            it as? AppCompatActivity
        }?.let {
            (it.supportActionBar)
        }?.let {
            it.setTitle(playlist.displayName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        playlist?.let {
            showPlaylist(it)
        }
    }

    override fun onResume() {
        super.onResume()

        activity.let {
            when (it) {
                is AppCompatActivity -> {
                    it.supportActionBar
                }
                else -> {
                    null
                }
            }
        }?.let {
            it.setTitle(playlist?.displayName)
        }
    }
}
