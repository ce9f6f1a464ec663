/*
 * Runs a one-shot playlist export and posts the resulting file, or null, to liveData from the
 * exporter callback. postValue lets that callback run off the main thread.
 */
package app.renrorex.playlists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.renrorex.models.Playlists
import transfer.PlaylistExporter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class PlaylistViewModel : ViewModel() {

    val liveData = MutableLiveData<File?>()
    private val started = AtomicBoolean(false)

    private val player by lazy {
        PlaylistExporter { liveData.postValue(it) }
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Accessing player here creates the exporter even if no export ever started.
     */
    fun release() {
        player.cancel()
    }

    fun loadPlaylists(playlists: Playlists) {
        // compareAndSet lets only the first call export, and later calls return even after
        // release.
        if (!started.compareAndSet(false, true)) return
        player.export(playlists)
    }
}
