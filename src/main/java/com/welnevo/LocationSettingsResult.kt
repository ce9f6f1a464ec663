/*
 * Carries a nullable location-enabled flag, so callers must handle null.
 */
package com.welnevo

internal data class LocationSettingsResult(
    val locationEnabled: Boolean?
)
