/*
 * Registers a callback that feeds lists of locations into a producer scope through the fused
 * client. It then suspends until the scope closes and hands the callback to a remover.
 */
package location

import app.player.stats.MediaStats
import adapter.TaskListenerAdapter
import android.location.Location
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.tasks.await

class LocationTaskAwaiter(
    private val locationSource: LocationFetcher,
    private val locationRequest: MediaStats
) : suspend (ProducerScope<List<Location>>) -> Unit {
    override suspend operator fun invoke(producerScope: ProducerScope<List<Location>>) {
        val locationCallback = TaskListenerAdapter(LocationListForwarder(producerScope))
        try {
            val task = locationSource.fusedClient.requestUpdatesWithLooper(
                locationRequest,
                locationCallback,
                locationSource.lazyCallbackFactory.value
            )
            // Suspends until the registration task finishes; a failed task throws here and closes
            // the scope below.
            task.await()
        } catch (exception: Throwable) {
            producerScope.close(exception)
        }
        // Reached on both paths, because a scope closed by the catch lets awaitClose run the
        // remover at once.
        producerScope.awaitClose(LocationUpdatesRemover(locationSource, locationCallback))
    }
}
