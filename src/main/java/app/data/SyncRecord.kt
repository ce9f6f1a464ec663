/*
 * Defines an immutable fifteen-field entity whose schema is its own companion object. Every
 * instance returns that one shared Companion as its schema.
 */
package app.data

import model.Entity
import schema.EntitySchema

data class SyncRecord(
    override val id: Long,
    val name: String,
    val title: String,
    val subtitle: String,
    val url: String,
    val imageUrl: String,
    val thumbnail: String,
    val description: String,
    val count: Int,
    val tag: String,
    val flagged: Boolean,
    val enabled: Boolean,
    val updatedAt: Long,
    val author: String,
    val body: String
) : Entity() {
    override val schema: EntitySchema<SyncRecord>
        get() = Companion

    /**
     * This replaces the generated data-class string with the string from Entity.
     */
    override fun toString(): String = super.toString()

    companion object : EntitySchema<SyncRecord>
}
