/*
 * Forwards only ReadyState values downstream and silently drops every other emitted value.
 */
package app.location4

import event.ReadyState
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ReadyState /*is ready*/) {
            downstream.emit(value)
        }
    }
}
