package app.player.stats

import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import app.location7.FusedLocationApi
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fused.LocationListenerCallback

/**
 * The fused client used when Play Services location is not available (LocationClientFactory):
 * location.LocationFetcher skips every fused path for it; each call completes at once with no result.
 */
class FusedMarker : FusedLocationApi {
    override fun requestUpdatesWithLooper(request: MediaStats, callback: LocationListenerCallback, looper: Looper): Task<*> = Tasks.forResult(null)

    override fun requestUpdatesWithIntent(request: MediaStats, intent: PendingIntent): Task<*> = Tasks.forResult(null)

    override fun flushLocations(): Task<*> = Tasks.forResult(null)

    override fun getCurrentLocation(priority: Int, token: CancellationToken): Task<*> = Tasks.forResult<Location?>(null)

    override fun getLastLocation(): Task<*> = Tasks.forResult<Location?>(null)

    override fun removeLocationUpdates(intent: PendingIntent): Task<*> = Tasks.forResult(null)

    override fun removeLocationUpdates(callback: LocationCallback): Task<*> = Tasks.forResult(null)
}
