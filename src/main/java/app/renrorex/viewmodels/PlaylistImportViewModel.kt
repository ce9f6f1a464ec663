package app.renrorex.viewmodels

import androidx.lifecycle.viewModelScope
import app.renrorex.common.CommonApplication
import app.renrorex.models.Playlist
import app.renrorex.loaders.PlaylistFetchTask
import app.renrorex.viewmodels.base.BasePlaylistViewModel
import app.renrorex.viewmodels.base.BasePlaylistViewModel.PlaylistLoadState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model that fetches a playlist from a URL for import and names it.
 */
class PlaylistImportViewModel : BasePlaylistViewModel() {
    //region URL import //////////////////////////////////////////////////

    fun importPlaylist(name: String?, url: String?) {
        if (!isReady) {
            return
        }

        // Cancelling first keeps an earlier import from publishing after this one starts.
        cancelPending()
        loadState.value = PlaylistLoadState.LOADING

        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

        trackJob(viewModelScope.launch(exceptionHandler) {
            // The fetch task runs on the IO dispatcher; naming and publishing return to the
            // launching context.
            val playlist = withContext(Dispatchers.IO) {
                PlaylistFetchTask(CommonApplication.getInstance(), url).execute()
            }

            // The name must be settled before publishing so observers never see the unnamed
            // playlist.
            applyPlaylistName(playlist, name)
            publishPlaylist(playlist)
        })
    }

    //endregion

    //region Private helpers //////////////////////////////////////////////////

    // Keeps the playlist's own name when it has one, otherwise uses the name given for the import.
    private fun applyPlaylistName(playlist: Playlist, importName: String?) {
        // An empty name is treated like a missing one, so the import name is used; if both are
        // absent the name stays null.
        val resolvedName = playlist.name?.takeIf { it.isNotEmpty() } ?: importName
        playlist.name = resolvedName
    }

    //endregion
}
