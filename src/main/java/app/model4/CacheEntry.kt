/*
 * Holds one cached record with a key, timestamp, coordinates and name; the remaining fields are
 * optional and default to null, except visible, which defaults to false.
 */
package app.model4

import model.BaseEntry

data class CacheEntry(
    @Transient override val key: String,
    val timestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val rating: Double? = null,
    val width: Float? = null,
    val height: Float? = null,
    val scale: Float? = null,
    val opacity: Float? = null,
    val label: String? = null,
    val count: Int? = null,
    val visible: Boolean = false,
    val description: String? = null,
    val priority: Long? = null,
    val color: String? = null,
    val size: Long? = null,
    val source: String? = null,
    val tag: String? = null,
    val version: Long? = null,
    val ignored: Boolean? = null,
    val order: Int? = null
) : BaseEntry(0) {
    /**
     * Replaces the generated data class toString with the one from BaseEntry.
     */
    override fun toString(): String = super.toString()
}
