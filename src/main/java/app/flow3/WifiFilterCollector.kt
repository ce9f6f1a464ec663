/*
 * Forwards only ConnectedJob values to the downstream collector; every other value is discarded.
 */
package app.flow3

import app.jobs.ConnectedJob
import kotlinx.coroutines.flow.FlowCollector

private class WifiFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ConnectedJob) downstream.emit(value)
    }
}
