/*
 * Passes only DataEvent values on to the wrapped collector; everything else, null included, is
 * dropped without error.
 */
package app.flow3

import app.data.DataEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector(
    private val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DataEvent) upstream.emit(value)
    }
}
