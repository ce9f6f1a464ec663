/*
 * Turns each TrackMode it collects into a ResolveEntity sent downstream, labelled by mode name,
 * stamped with the current time and tagged EventMode.ModeOne.
 */
package app.device

import app.db2.EventMode
import app.events.ResolveEntity
import app.tracks.MultitrackMode
import app.tracks.NodeMode
import app.tracks.TrackMode
import kotlinx.coroutines.flow.FlowCollector

class EventStampingCollector(
    val downstream: FlowCollector<ResolveEntity>,
    val eventFilter: ProcessModeProvider,
) : FlowCollector<TrackMode> {
    override suspend fun emit(value: TrackMode) {
        // Any mode other than MultitrackMode or NodeMode throws NoWhenBranchMatchedException,
        // which ends the collection.
        val eventType =
            when (value) {
                MultitrackMode -> "multitrack"
                NodeMode -> "node"
                else -> throw NoWhenBranchMatchedException()
            }
        // One clock reading is passed for both time arguments, so they are always equal.
        val now = System.currentTimeMillis()

        downstream.emit(
            ResolveEntity(
                eventType,
                now,
                now,
                EventMode.ModeOne,
            ),
        )
    }
}
