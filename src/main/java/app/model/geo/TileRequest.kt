package app.model.geo

import app.component.LocationProvider

/**
 * Represents a request to fetch a map tile.
 *
 * @property latitude The latitude coordinate
 * @property longitude The longitude coordinate
 * @property zoomLevel The zoom level for the map
 * @property tileSize The size of the tile to request
 * @property key The location provider
 * @property timestamp Timestamp of the request
 */
data class TileRequest(
    val latitude: Double,
    val longitude: Double,
    val zoomLevel: Int,
    val tileSize: Int,
    val key: LocationProvider,
    val timestamp: Long
) {
    /**
     * Delegates to Any.toString, so the log output shows the class name and hash instead of the
     * coordinates and key.
     */
    override fun toString(): String = super.toString()
}
