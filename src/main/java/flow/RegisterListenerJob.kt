/*
 * Bridges holder listener events into a producer channel and keeps the listener registered until
 * the channel closes.
 */
package flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import listeners.ForwardListener
import state.StateUpdate

class RegisterListenerJob(private val holder: StateHolder) {
    suspend operator fun invoke(channel: ProducerScope<StateUpdate>) {
        // trySend never suspends, so an event the channel cannot take is dropped.
        val listener = ForwardListener { event: StateUpdate -> channel.trySend(event) }
        runCatching {
            holder.listeners.add(listener)
        }.onFailure {
            channel.close(it)
        }
        // This also runs after a failed add, because the closed channel lets awaitClose return.
        channel.awaitClose { holder.listeners.remove(listener) }
    }
    
}
