/*
 * Requests location updates from the platform provider using the owner's config settings.
 */
package app.location4

import platform.PlatformLocationProvider
import request.UpdateRequest

class ProbeCoroutine(private val owner: LocationRepository) {
    suspend fun run() {
        val repository = owner.locationProvider as PlatformLocationProvider
        val settings = owner.config
        // Interval fills both the first and fourth arguments, the fifth is zero, and the last two
        // are null.
        val request = UpdateRequest(
            settings.interval,
            settings.priority,
            settings.timeout,
            settings.interval,
            0L,
            null,
            null
        )
        repository.requestUpdates(request)
    }
}
