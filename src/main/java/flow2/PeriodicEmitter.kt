/*
 * Calls a block again and again with a fixed pause between calls, and emits each non-null result
 * to a collector until the scope is cancelled.
 */
package flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal suspend fun <T>
        CoroutineScope.emitPeriodically(
    block: suspend () -> T?,
    delayMillis: Long,
    collector: FlowCollector<T>
) {
    while (isActive) {
        ensureActive()
        val currentValue = block()
        // A null result is skipped without emitting, but the delay still runs before the next
        // call.
        if (currentValue != null) {
            collector.emit(currentValue)
        }
        delay(delayMillis)
    }
}
