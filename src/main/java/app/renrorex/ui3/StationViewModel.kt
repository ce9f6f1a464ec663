package app.renrorex.ui3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog3.StationMediaLoader
import app.renrorex.models.Station
import garnorix.models.VimediaList as MediaList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads the [MediaList] of a station once and exposes it through [result].
 *
 * Load is delegated to [StationMediaLoader]. A failed load publishes null.
 */
class StationViewModel : ViewModel() {

	/**
	 * Starts empty and receives exactly one value, either the loaded list or null after a failure.
	 */
	val result = MutableLiveData<MediaList?>()

	private val started = AtomicBoolean(false)

	/**
	 * Idempotent — second and subsequent calls are no-ops.
	 */
	fun loadStation(station: Station) {
		// Only the first caller flips the flag, so concurrent or repeated calls never start a
		// second load.
		if (!started.compareAndSet(false, true)) return
		val handler = CoroutineExceptionHandler { _, _ ->
			// A failed load leaves the result null.
			result.value = null
		}
		// The handler catches any exception thrown by the load, so a failure publishes null.
		viewModelScope.launch(handler) {
			val list = StationMediaLoader(station).loadMediaList()
			result.value = list
		}
	}
}
