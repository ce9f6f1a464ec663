/*
 * Defines a playback error event that adds a Duration source, a label and an enabled flag to
 * BaseEvent's fields, with a Mode payload. Serializing and decoding both go through one shared
 * companion factory.
 */
package app.playback2

import app.date.DateFormats
import app.db2.Mode
import app.decoding.EventDecoder
import app.events.BaseEvent
import app.serialization.EventSerializer
import durations.Duration

data class PlaybackErrorEvent(
    override val position: Long,
    override val eventType: String,
    override val timestamp: Long,
    val source: Duration,
    override val duration: Long,
    val label: String,
    val enabled: Boolean,
    override val payload: Mode,
) : BaseEvent(0) {
    /**
     * Serializer and decoder both return the same FACTORY instance.
     */
    override val serializer: EventSerializer get() = FACTORY
    override val decoder: EventDecoder get() = FACTORY

    /**
     * Replaces the data-class toString with BaseEvent's version.
     */
    override fun toString(): String = super.toString()

    companion object {
        // @JvmField lets Java read FACTORY as a static field.
        @JvmField
        val FACTORY = EventFactory()
    }

    /**
     * The position argument becomes timestamp and is formatted into label, the timestamp argument
     * becomes duration, and position is fixed at 0L.
     */
    constructor(position: Long, duration: Duration, timestamp: Long, payload: Mode) : this(
        position = 0L,
        eventType = "playback_error",
        timestamp = position,
        source = duration,
        duration = timestamp,
        label = DateFormats.formatDate(position),
        enabled = false,
        payload = payload
    )
}
