package adapter

import android.location.Location
import com.google.android.gms.location.LocationResult
import fused.LocationListenerCallback

/** Hands each batch of fused locations to onLocations (location.LocationTaskAwaiter). */
class TaskListenerAdapter(private val onLocations: (List<Location>) -> Unit) : LocationListenerCallback() {
    override fun onLocationResult(result: LocationResult) {
        onLocations(result.locations)
    }
}
