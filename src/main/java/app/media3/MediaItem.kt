/*
 * Holds one timed media record on top of TimedEntity, reporting its id and a shared type marker
 * through the entity and source hooks. The primary constructor sets every field, and the secondary
 * one builds a new item and delegates to it. Equality and hashing cover all ten constructor
 * values.
 */
package app.media3

import app.date.DateFormats.formatDate
import durations.Duration
import entity.EntityType
import app.db2.Mode
import sources.SourceType
import timed.TimedEntity

class MediaItem(
    val id: Long,
    title: String,
    override val subtitle: String,
    override val startTime: Long,
    override val endTime: Long,
    val uri: String,
    val enabled: Boolean,
    override val source: Mode,
    val extra: Duration,
    val rank: Int
) : TimedEntity() {

    /**
     * Has no initializer here; the init block assigns it from the constructor parameter.
     */
    val title: String

    override fun entityId(): Long {
        return id
    }

    override fun entityType(): EntityType {
        // Returns the companion object, which sourceType also returns, so every item reports one
        // shared value for both roles.
        return Companion
    }

    override fun sourceType(): SourceType {
        return Companion
    }

    /**
     * Passes id 0, enabled false, extraTime as endTime and the formatted startTime as uri.
     */
    constructor(
        title: String,
        subtitle: String,
        startTime: Long,
        extraTime: Long,
        source: Mode,
        extra: Duration,
        rank: Int
    ): this(
        0L,
        title,
        subtitle,
        startTime,
        extraTime,
        formatDate(startTime),
        false,
        source,
        extra,
        rank
    )

    init {
        this.title = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (uri != other.uri) return false
        if (enabled != other.enabled) return false
        if (source != other.source) return false
        if (extra != other.extra) return false
        if (rank != other.rank) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, multiplying by 31 at each step, so equal items
     * always hash alike; enabled counts as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + source.hashCode()
        result = 31 * result + extra.hashCode()
        result = 31 * result + rank
        return result
    }

    override fun toString(): String {
        return super.toString()
    }

    companion object : EntityType, SourceType
}
