/*
 * Turns each incoming event into a fixed duration marker and sends it downstream: JobEvent becomes
 * JobDuration and MappingEvent becomes MappingDuration.
 */
package app.flow3

import app.data.DataEvent
import app.jobs.JobEvent
import app.mapping.MappingEvent
import app.time.Duration
import app.time.JobDuration
import app.time.MappingDuration
import kotlinx.coroutines.flow.FlowCollector

internal class TypeMapCollector(
    private val upstream: FlowCollector<Duration>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for non-DataEvent input; a when with no else compiles only because these
        // two branches cover every DataEvent.
        val duration = when (value as DataEvent) {
            is JobEvent -> JobDuration
            is MappingEvent -> MappingDuration
        }
        upstream.emit(duration)
    }
}
