/*
 * Emits a produced value into the sink, then waits the interval, and repeats this until the given
 * scope stops being active.
 */
package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import state.StateUpdate

class PollingJob(
    private val produceValue: () -> Any?,
    private val sink: FlowCollector<StateUpdate>,
    private val intervalMillis: Long
) {
    suspend operator fun invoke(sinkScope: CoroutineScope) {
        while (sinkScope.isActive) {
            // A value that is not a StateUpdate, including null, makes the cast throw and ends the
            // loop.
            val value = produceValue() as StateUpdate
            sink.emit(value)
            delay(intervalMillis)
        }
    }
}
