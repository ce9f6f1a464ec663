/*
 * Requests location updates for one provider from the platform location manager and pushes each
 * location into a producer scope. The callback is handed to a stop action once the scope closes.
 */
package location

import adapter.LocationCallbackAdapter
import android.location.Location
import android.os.Looper
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.location7.PlatformLocationManager

class LocationUpdatesRequest(
    private val locationSource: LocationFetcher,
    private val provider: String,
    private val minTimeMs: Long,
    private val minDistanceM: Float
) : suspend (ProducerScope<Location>) -> Unit {
    override suspend operator fun invoke(producerScope: ProducerScope<Location>) {
        val locationCallback = LocationCallbackAdapter(LocationForwarder(producerScope))
        try {
            // A failed cast or request throws into the catch, which closes the scope with that
            // error. A null manager skips the request without closing the scope.
            val looper: Looper = locationSource.lazyCallbackFactory.value
            (locationSource.platformSource as PlatformLocationManager).manager
                ?.requestLocationUpdates(provider, minTimeMs, minDistanceM, locationCallback, looper)
        } catch (throwable: Throwable) {
            producerScope.close(throwable)
        }
        // Reached on every path, so the stop action also runs after a failed request.
        producerScope.awaitClose(StopLocationUpdates(locationSource, locationCallback))
    }
}
