/*
 * Loads a playlist's tracks, optionally filtered by a query, and reports progress through state. A
 * load runs only from Idle, passes through Loading, and ends with the track list wrapped in
 * Loaded.
 */
package app.renrorex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.renrorex.models.interfaces.Item as Track
import app.renrorex.models.interfaces.IPlaylist
import app.renrorex.loaders.TrackListTask
import app.renrorex.viewmodels.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * View model that loads the track list of a playlist.
 */
class PlaylistTracksViewModel : BaseViewModel()
{
    //region State //////////////////////////////////////////////////////////

    sealed class TrackListState
    {
        object Idle : TrackListState()
        object Loading : TrackListState()
        class Loaded(val tracks: List<Track>) : TrackListState()
    }

    val state = MutableLiveData<TrackListState>(TrackListState.Idle)

    private val isIdle: Boolean
        get() = state.value == TrackListState.Idle

    fun loadTracks(playlist: IPlaylist?, query: String?)
    {
        // Calls made while Loading or Loaded are ignored, including ones with a different query,
        // because this class never sets state back to Idle.
        if (!isIdle)
        {
            return
        }

        // Loading is set before the coroutine starts, so a second call made right away is
        // rejected.
        state.value = TrackListState.Loading

        viewModelScope.launch{
            val task = TrackListTask(playlist, query)
            val tracks = task.execute()

            state.value = TrackListState.Loaded(tracks)
        }
    }

    //endregion
}
