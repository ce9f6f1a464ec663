/*
 * Runs the periodic emit loop in its own coroutine scope and suspends until that loop ends.
 */
package flow2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> collectPeriodically(
    flowValue: FlowCollector<T>,
    block: suspend () -> T?,
    delayMillis: Long
) {
    coroutineScope {
        emitPeriodically(block, delayMillis, flowValue)
    }
}
