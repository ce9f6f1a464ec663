package app.events

import app.db2.Mode
import app.decoding.EventDecoder
import app.serialization.EventSerializer
import entity.Entity

/** A timed event row of the elvatro SDK's database (app.playback2.PlaybackErrorEvent, the local table). */
abstract class BaseEvent(val kind: Int) : Entity() {
    abstract val position: Long
    abstract val eventType: String
    abstract val timestamp: Long
    abstract val duration: Long
    abstract val payload: Mode
    abstract val serializer: EventSerializer
    abstract val decoder: EventDecoder

    override fun toString(): String = "${javaClass.simpleName}(position=$position)"
}
