/*
 * Forwards only EmptyValue items to the downstream collector and silently drops every other value.
 */
package app.flow3

import app.db.expand.EmptyValue
import kotlinx.coroutines.flow.FlowCollector

private class ConnectionFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is EmptyValue) downstream.emit(value)
    }
}
