/*
 * Reads the last known location from the platform LocationManager, using the best enabled provider
 * for medium power use.
 */
package app.renrorex.location.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import app.renrorex.location.bases.LocationProvider

@SuppressLint("MissingPermission")
class LocationImpl(context: Context) : LocationProvider(context) {
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE)
            as? LocationManager
    }

    private val criteria: Criteria
        get() {
            val criteria = Criteria()
            criteria.powerRequirement = Criteria.POWER_MEDIUM
            return criteria
        }

    private val provider
        get() = locationManager?.getBestProvider(criteria, true)

    /**
     * Returns null when there is no provider or it has no last fix.
     */
    override suspend fun getLastLocation(): Location? =
        provider?.let { locationManager?.getLastKnownLocation(it) }
}
