/*
 * Loads a playlist and, when an automatic sync is due, refreshes it from its source through a
 * SyncTask instead of fetching the stored copy. updatePlaylist is the entry point: it remembers
 * the playlist, starts a background guide load, then picks refresh or fetch. Sync results come
 * back through onSyncResult. A failed or empty sync reports REFRESH_ERROR, then either falls back
 * to a fetch or returns to LOADED. loadState both drives that choice and tells observers what is
 * happening.
 */
package app.renrorex.viewmodels

import androidx.lifecycle.viewModelScope
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import app.renrorex.tasks.SyncTask
import app.renrorex.delegates.SyncTaskDelegate
import app.renrorex.tasks.models.ImportResult
import app.renrorex.repository.PlaylistRepository
import app.settings2.PlaylistSettings
import app.renrorex.settings.PlaylistSyncTimes
import app.renrorex.common.CommonApplication
import app.renrorex.viewmodels.base.BasePlaylistViewModel
import app.renrorex.viewmodels.base.BasePlaylistViewModel.PlaylistLoadState
import di.AppGraph
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * View model that loads a playlist and refreshes it from its source when a sync is due.
 */
class PlaylistSyncViewModel : BasePlaylistViewModel() {
    //region Properties /////////////////////////////////////////////////////

    private var syncTask: SyncTask? by SyncTaskDelegate()

    /**
     * Fallback for resolvePlaylist until a playlist has been published to playlistLiveData.
     */
    private var currentPlaylist: Playlist? = null

    //endregion

    //region Lifecycle //////////////////////////////////////////////////////

    override fun onCleared() {
        super.onCleared()
        // A sync started by refreshPlaylist is held in syncTask rather than tracked with trackJob,
        // so it is cancelled separately here.
        syncTask?.cancelImport()
    }

    //endregion

    //region Public API /////////////////////////////////////////////////////

    fun updatePlaylist(playlist: Playlist) {
        if (!isReady) {
            return
        }

        currentPlaylist = playlist
        // The guide load is not passed to trackJob, so a later cancelPending leaves it running.
        loadGuide(playlist)

        // For example, with state IDLE, auto-sync on, sync enabled and 1500 minutes since the last
        // sync (at least 1440), it refreshes; at 1000 minutes it fetches.
        if (shouldSync(playlist)) {
            refreshPlaylist()
        } else {
            fetchPlaylist()
        }
    }

    fun refreshPlaylist() {
        // Once a playlist has been published, that value is used in preference to the one given to
        // updatePlaylist.
        val playlist = resolvePlaylist() ?: return

        cancelPending()
        loadState.value = PlaylistLoadState.REFRESHING

        syncTask = SyncTask(CommonApplication.getInstance(), playlist).apply {
            // Both success and failure reach onSyncResult.
            setResultCallback(::onSyncResult)
            start()
        }
    }

    //endregion

    //region Internal helpers ////////////////////////////////////////////////

    private fun fetchPlaylist() {
        val playlist = resolvePlaylist() ?: return

        cancelPending()
        loadState.value = PlaylistLoadState.LOADING

        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

        trackJob(viewModelScope.launch(exceptionHandler) {
            val loadedPlaylist = PlaylistRepository.fetch(playlist)
            publishPlaylist(loadedPlaylist)
        })
    }

    // The playlist's XMLTV guide is fetched in the background; a fresh stored one is kept.
    private fun loadGuide(playlist: Playlist) {
        val url = playlist.epg?.takeIf { it.isNotEmpty() } ?: return
        // The empty handler swallows guide errors, so they never reach handleError or change
        // loadState.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            AppGraph.get().epgLoader().load(url)
        }
    }

    private fun resolvePlaylist(): Playlist? {
        return playlistLiveData.value ?: currentPlaylist
    }

    private fun handleRefreshFailure() {
        // REFRESH_ERROR is set first so observers see the failure. With nothing published yet,
        // fetchPlaylist then loads the stored copy; otherwise the already shown playlist stays and
        // the state returns to LOADED.
        loadState.value = PlaylistLoadState.REFRESH_ERROR
        if (playlistLiveData.value == null) {
            fetchPlaylist()
        } else {
            loadState.value = PlaylistLoadState.LOADED
        }
    }

    private fun onSyncResult(result: ImportResult) {
        when (result) {
            is ImportResult.Error -> handleRefreshFailure()
            is ImportResult.Success -> handleSyncedPlaylists(result.playlists)
        }
    }

    private fun handleSyncedPlaylists(playlists: Playlists) {
        // Only the first synced playlist is used; an empty result is treated as a failed refresh.
        val playlist = playlists.firstOrNull()
        if (playlist == null) {
            handleRefreshFailure()
            return
        }

        loadState.value = PlaylistLoadState.REFRESHED
        publishPlaylist(playlist)
    }

    private fun shouldSync(playlist: Playlist): Boolean {
        // Only the IDLE state qualifies, so once loadState has moved on, later calls fetch instead
        // of syncing.
        return loadState.value == PlaylistLoadState.IDLE &&
            !PlaylistSettings.isAutoSyncDisabled() &&
            playlist.isSyncEnabled &&
            PlaylistSyncTimes.minutesSinceSync(playlist) >= SYNC_INTERVAL_MINUTES
    }

    //endregion

    //region Utility //////////////////////////////////////////////////////////

    companion object {
        // Minimum age in minutes before a playlist is synced automatically.
        private val SYNC_INTERVAL_MINUTES = TimeUnit.HOURS.toMinutes(24)
    }

    //endregion
}
