/*
 * Defines an immutable thirteen-field entity whose schema is its own companion object. Altitude,
 * speed, bearing, accuracy and heading may be null.
 */
package app.data

import model.Entity
import schema.EntitySchema

data class TrackPoint(
    override val id: Long,
    val elapsedMillis: Long,
    val durationMillis: Long,
    val latitude: Double,
    val longitude: Double,
    val label: String,
    val altitude: Double?,
    val speed: Float?,
    val bearing: Float?,
    val accuracy: Float?,
    val heading: Float?,
    val valid: Boolean,
    val note: String
) : Entity() {
    override val schema: EntitySchema<TrackPoint>
        get() = Companion

    /**
     * This replaces the generated data-class string with the string from Entity.
     */
    override fun toString(): String = super.toString()

    companion object : EntitySchema<TrackPoint>
}
