package adapter

import android.location.Location
import android.location.LocationListener

/** Hands each platform location to onLocation (location.LocationUpdatesRequest). */
class LocationCallbackAdapter(private val onLocation: (Location) -> Unit) : LocationListener {
    override fun onLocationChanged(location: Location) {
        onLocation(location)
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
