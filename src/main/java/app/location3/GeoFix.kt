/*
 * Holds latitude, longitude and timestamp of a position; toString uses Any's default form.
 */
package app.location3

data class GeoFix(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
) {
    override fun toString(): String = super.toString()
}
