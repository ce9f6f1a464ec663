/*
 * Observes the view model's list and state from onCreate. It stores the latest playlist and maps
 * load states to a progress message, the content or an error toast. Subclasses override the open
 * callbacks to extend this handling.
 */
package app.renrorex.ui2

import android.os.Bundle
import app.renrorex.R
import app.renrorex.common.CommonApplication
import app.renrorex.models.Playlist
import app.renrorex.playlists.ImplicitPlaylists
import app.renrorex.viewmodels.items.bases.BaseRootViewModel
import app.renrorex.viewmodels.items.bases.BaseRootViewModel.State
import toolkit.showToast

/// base class for list fragments support observe/update behavior
abstract class BaseListFragment<VM: BaseRootViewModel>: RefreshableBindingFragment() {

    abstract fun getViewModel(): VM

    /// show error state
    protected open fun showError() {
        showContent(true)
        showToast(R.string.error_load)
    }

    /// hide loading state
    protected open fun hideLoading() {
        showContent(true)
    }

    /// live data callback setup
    protected open fun onNewList(list: Playlist?) {
        playlist = list
        list?.playlistKey?.let {
            // The implicit playlist is updated only when a non-null list with a non-null key
            // arrives.
            ImplicitPlaylists.updateImplicitPlaylist(CommonApplication.getInstance(), it)
        }
    }

    /// view model state update callback
    protected open fun onStateChange(state: State) {
        // States other than LOADING, LOADED and ERROR are ignored here, which leaves them to
        // subclasses.
        when (state) {
            State.LOADING ->
                showProgress(R.string.loading_playlist)
            State.LOADED ->
                hideLoading()
            State.ERROR ->
                showError()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel().apply {
            // The fragment itself is the lifecycle owner, so callbacks can arrive as soon as it is
            // started, before or between view lifecycles.
            list.observe(this@BaseListFragment) { onNewList(it) }
            state.observe(this@BaseListFragment) { onStateChange(it) }
        }
    }
}
