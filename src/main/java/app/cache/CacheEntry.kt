/*
 * Immutable cached-response metadata record built on CacheItem.
 */
package app.cache

import cache.CacheItem

data class CacheEntry(
    @Transient override val cacheKey: String,
    val etag: String?,
    val contentType: String?,
    val maxAge: Int?,
    val expiresAt: Long,
    val fetchedAt: Long,
    val stale: Boolean,
    val source: String?,
    val locale: String,
    val priority: Int?
) : CacheItem() {
    /**
     * Uses CacheItem's toString instead of the data-class field listing.
     */
    override fun toString(): String = super.toString()
}
