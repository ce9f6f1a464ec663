/*
 * Holds one cached payload with its expiry, fetch time, HTTP validators and source, and exposes
 * its companion as the factory its base type requires.
 */
package flow

import entitykey.TimestampedEntity
import entitykey.EntityFactory
import app.items.ItemKind

data class CacheEntry(
    override val timestamp: Long,
    val expiresAt: Long,
    val fetchedAt: Long,
    val payload: ItemKind,
    val etag: String?,
    val lastModified: String?,
    val sourceId: String
) : TimestampedEntity(0) {
    companion object : EntityFactory()
    
    override val factory: EntityFactory
        get() = Companion
    
    /**
     * Delegates to the base type's toString instead of the data class's generated one.
     */
    override fun toString(): String = super.toString()
}
