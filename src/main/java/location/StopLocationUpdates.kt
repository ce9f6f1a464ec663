package location

import android.location.LocationListener

/** Unregisters the platform listener that LocationUpdatesRequest registered. */
class StopLocationUpdates(
    private val locationSource: LocationFetcher,
    private val listener: LocationListener
) : () -> Unit {
    override fun invoke() {
        runCatching { locationSource.platformSource.manager?.removeUpdates(listener) }
    }
}
