package entitykey

import entity.Entity

/** A row of the elvatro SDK's database keyed by its timestamp (flow.CacheEntry, the speaker table). */
abstract class TimestampedEntity(val kind: Int) : Entity() {
    abstract val timestamp: Long

    abstract val factory: EntityFactory

    override fun toString(): String = "${javaClass.simpleName}(timestamp=$timestamp)"
}
