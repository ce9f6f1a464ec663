/*
 * Runs a PollingJob inside its own coroutineScope, so the call suspends until polling stops, and
 * any failure in polling reaches the caller.
 */
package flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import state.StateUpdate

class PollingStartJob(
    private val produceValue: () -> Any?,
    private val intervalMillis: Long
) {
    suspend operator fun invoke(collector: FlowCollector<StateUpdate>) {
        coroutineScope {
            val polling = PollingJob(
                produceValue = produceValue,
                sink = collector,
                intervalMillis = intervalMillis
            )
            polling.invoke(this)
        }
    }
}
