/*
 * Pushes each received list of locations into the producer channel with `trySend`, discarding the
 * result, so a rejected send drops that batch.
 */
package location

import android.location.Location
import kotlinx.coroutines.channels.ProducerScope

class LocationListForwarder(
    private val producerScope: ProducerScope<List<Location>>
) : (List<Location>) -> Unit {
    override fun invoke(locations: List<Location>) {
        producerScope.trySend(locations)
    }
}
