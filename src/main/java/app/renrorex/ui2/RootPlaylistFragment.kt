/*
 * Takes a root playlist from the fragment arguments and hands it to PlaylistSyncViewModel on
 * creation. Pull-to-refresh is wired to refreshPlaylist, refresh states are handled here, and all
 * other states go back to BaseListFragment.
 */
package app.renrorex.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.renrorex.R
import app.renrorex.models.Playlist
import app.renrorex.viewmodels.PlaylistSyncViewModel
import app.renrorex.viewmodels.items.bases.BaseRootViewModel.State
import fragmentargs.argument
import toolkit.showToast

/// fragment with basic support for root playlist management
abstract class RootPlaylistFragment : BaseListFragment<PlaylistSyncViewModel>() {

    private val viewModelLazy = viewModels<PlaylistSyncViewModel>()

    var root: Playlist by argument()

    /**
     * Prefers the playlist last delivered through onNewList and falls back to the argument until
     * one arrives.
     */
    private val resolveRoot: Playlist
        get() = playlist ?: root

    override fun onStateChange(state: State) {
        // The spinner shows only during REFRESHING; every other state clears it, including
        // LOADING.
        setRefreshing(state == State.REFRESHING)
        when (state) {
            State.REFRESHING ->
                showProgress(R.string.loading_refresh)
            State.REFRESHED ->
                showToast(R.string.loading_refreshed)
            State.REFRESH_ERROR ->
                showToast(R.string.error_refresh)
            else -> super.onStateChange(state)
        }
    }

    val playlistEmpty: Boolean
        get() = resolveRoot.isEmpty

    override fun getViewModel() = viewModelLazy.value

    fun refresh() {
        getViewModel().refreshPlaylist()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate has registered the observers, so the results of this update
        // reach the callbacks.
        getViewModel().updatePlaylist(root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.setOnRefreshListener { refresh() }
        // The gesture is enabled only while the resolved playlist is empty, and this is checked
        // once when the view is created.
        setRefreshEnabled(playlistEmpty)
    }
}
