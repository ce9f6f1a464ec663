package app.renrorex.viewmodels.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.renrorex.models.Playlist
import app.renrorex.viewmodels.items.bases.BaseRootViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

/**
 * Loads one playlist: the loaded playlist is published in [playlistLiveData], the progress in
 * [loadState]. One load runs at a time.
 */
abstract class BasePlaylistViewModel : BaseRootViewModel() {

    /** The load states under the names the playlist view models use. */
    object PlaylistLoadState {
        val IDLE = State.IDLE
        val LOADING = State.LOADING
        val LOADED = State.LOADED
        val ERROR = State.ERROR
        val REFRESHING = State.REFRESHING
        val REFRESHED = State.REFRESHED
        val REFRESH_ERROR = State.REFRESH_ERROR
    }

    val playlistLiveData = MutableLiveData<Playlist?>()

    val loadState = MutableLiveData(State.IDLE)

    override val list get() = playlistLiveData

    override val state get() = loadState

    private var job: Job? = null

    /** False once the view model is cleared. */
    protected val isReady: Boolean
        get() = viewModelScope.isActive

    protected fun trackJob(job: Job) {
        this.job = job
    }

    protected fun cancelPending() {
        job?.cancel()
        job = null
    }

    protected fun publishPlaylist(playlist: Playlist) {
        playlistLiveData.value = playlist
        loadState.value = State.LOADED
    }

    protected fun handleError(throwable: Throwable) {
        Log.w("BasePlaylistViewModel", "Playlist load failed", throwable)
        loadState.value = State.ERROR
    }
}
