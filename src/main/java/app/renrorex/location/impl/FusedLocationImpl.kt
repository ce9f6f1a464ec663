/*
 * Gets the last known device location through the Play services fused location provider, bridging
 * its callback-based task into a suspend function.
 */
package app.renrorex.location.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.renrorex.location.bases.LocationProvider
import app.platform.PlayServicesUtils
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FusedLocationImpl(context: Context) : LocationProvider(context) {
    private val locationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? {
        // Resumes with null on failure, so callers get no location instead of an exception, and
        // the client is created lazily on first use.
        return suspendCancellableCoroutine { continuation ->
            locationClient.lastLocation.addOnFailureListener {
                continuation.resume(null)
            }.addOnSuccessListener {
                continuation.resume(it)
            }
        }
    }

    override fun isAvailable(): Boolean {
        // Requires both the base check and Play services availability.
        return super.isAvailable() && PlayServicesUtils.isPlayServicesAvailable(context)
    }
}
