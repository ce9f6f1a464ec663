/*
 * Keeps live playlist data updated from two sources. Bus events arrive on the main thread, and a
 * flow is started by startObserving. Both are routed into onEvent. Bus registration lasts from
 * construction until onCleared.
 */
package app.playlists2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.renrorex.models.Playlists
import events.EventBus as EventBusHelper
import helpers.addPlaylist
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import manager.PlaylistEvents
import manager.PlaylistManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlaylistsViewModel : ViewModel() {

    private var loadJob: Job? = null

    val playlists = MutableLiveData<Playlists>()

    init {
        EventBusHelper.register(this)
    }

    private fun ensurePlaylists() {
        if (playlists.value == null) {
            playlists.value = Playlists()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBusHelper.unregister(this)
    }

    fun startObserving() {
        // Only the first call launches collection; later calls return while loadJob is set.
        if (loadJob != null) return

        loadJob = viewModelScope.launch {
            // If the flow fails, collection ends, and an empty Playlists is set only when no value
            // exists yet.
            PlaylistEvents.observe()
                .catch { ensurePlaylists() }
                .collect { event -> onEvent(event) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlaylistManager.Event) {
        val p = playlists.value ?: Playlists()

        when (event.action) {
            PlaylistManager.Action.ADDED -> {
                event.playlist?.let { p.addPlaylist(it) }
            }
            PlaylistManager.Action.REMOVED -> {
                event.file?.let { p.removeFile(it) }
            }
            else -> return
        }

        // Reassigned even when the same object was mutated, so observers are notified; unhandled
        // actions return earlier and publish nothing.
        playlists.value = p
    }

}
