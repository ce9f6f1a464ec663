package model

import schema.EntitySchema

/**
 * A keyed row of the elvatro SDK's database written as a Kotlin data class (TrackPoint, SyncRecord). It joins the
 * DAOs' row base entity.Entity; its text form names the row by its class and key instead of every field.
 */
abstract class Entity : entity.Entity() {
    abstract val id: Long

    abstract val schema: EntitySchema<*>

    override fun toString(): String = "${javaClass.simpleName}(id=$id)"
}
