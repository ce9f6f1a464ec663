package app.renrorex.cache

import app.base.BaseModel

/**
 * Entry with an identifier and some metadata.
 *
 * @property id Identifier, also returned by [identifier]; not serialized.
 * @property timestamp Timestamp of the entry.
 * @property title Optional title.
 * @property subtitle Optional secondary label.
 * @property position Position value.
 * @property duration Duration, if known.
 */
data class CachedEntry(
    @Transient @JvmField val id: String,
    @JvmField val timestamp: Long,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val position: Int,
    @JvmField val duration: Int?
) : BaseModel(0) {

    // region API

    override fun identifier(): String {
        // Returns the same value as `id`, which `@Transient` keeps out of serialization, so a
        // serialized entry does not carry it.
        return id
    }

    // Keeps the base class representation instead of the generated one.
    override fun toString(): String {
        // Overriding with a call to super makes the data class use BaseModel's string form instead
        // of listing all fields.
        return super.toString()
    }

    // endregion
}
