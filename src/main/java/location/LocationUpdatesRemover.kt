/*
 * Unregisters the given callback from the fetcher's fused client when invoked, for example as an
 * `awaitClose` block.
 */
package location

import com.google.android.gms.location.LocationCallback

class LocationUpdatesRemover(
    private val locationSource: LocationFetcher,
    private val callback: LocationCallback
) : () -> Unit {
    override fun invoke() {
        locationSource.fusedClient.removeLocationUpdates(callback)
    }
}
