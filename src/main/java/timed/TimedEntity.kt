package timed

import app.db2.Mode
import entity.EntityType
import sources.SourceType

/** A row of the elvatro SDK's database that spans a time (app.media3.MediaItem, the mute table). */
abstract class TimedEntity : entity.Entity() {
    abstract val subtitle: String
    abstract val startTime: Long
    abstract val endTime: Long
    abstract val source: Mode

    abstract fun entityId(): Long

    abstract fun entityType(): EntityType

    abstract fun sourceType(): SourceType
}
