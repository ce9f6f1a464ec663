/*
 * Describes a media segment as a segment entity whose id for the entity layer is its start time in
 * milliseconds, with a shared companion as its entity type. Value equality and hashing cover all
 * seven fields.
 */
package app.media3

import entity.EntityType
import segments.SegmentEntity

class MediaSegment(
    val startMs: Long,
    val endMs: Long,
    val durationMs: Long,
    val index: Int,
    val flags: Int,
    val name: String,
    val tag: String
) : SegmentEntity() {

    /**
     * Two segments that start at the same millisecond, such as 0–500 and 0–900, report the same id
     * even though equals tells them apart.
     */
    override fun entityId(): Long {
        return startMs
    }

    override fun entityType(): EntityType {
        return Companion
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaSegment) return false

        if (startMs != other.startMs) return false
        if (endMs != other.endMs) return false
        if (durationMs != other.durationMs) return false
        if (index != other.index) return false
        if (flags != other.flags) return false
        if (name != other.name) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Folds in each field with multiplier 31, in the same order that equals checks them.
     */
    override fun hashCode(): Int {
        var result = startMs.hashCode()
        result = 31 * result + endMs.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + index
        result = 31 * result + flags
        result = 31 * result + name.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return super.toString()
    }

    companion object : EntityType
}
