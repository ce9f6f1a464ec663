/*
 * Pushes each received `Location` into the producer channel with `trySend`, discarding the result,
 * so a rejected send drops the location.
 */
package location

import android.location.Location
import kotlinx.coroutines.channels.ProducerScope

class LocationForwarder(
    private val producerScope: ProducerScope<Location>
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        producerScope.trySend(location)
    }
}
