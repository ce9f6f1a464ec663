/*
 * Passes values to the downstream collector only when they are ExpandBaseContract instances; all
 * other values are dropped.
 */
package app.flow3

import app.jobs.ExpandBaseContract
import kotlinx.coroutines.flow.FlowCollector

private class ProbeResultCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ExpandBaseContract) downstream.emit(value)
    }
}
