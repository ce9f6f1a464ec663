/*
 * Forwards location calls to an Android LocationManager that may be null. Each method reads the
 * field once, and on null it does nothing, cancels the given signal, or reports the provider
 * inactive. Update requests cap the minimum interval before delegating.
 */
package app.location7;

import kotlin.ranges.RangesKt;

import platform.LocationRequester;

import android.app.PendingIntent;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class PlatformLocationManager implements LocationRequester {

    /**
     * May be null, and every method checks it before use, so a missing manager leads to no-ops
     * rather than exceptions.
     */
    public final LocationManager manager;

    public PlatformLocationManager(LocationManager manager) { this.manager = manager; }

    @Override
    public final void removeLocationUpdates(PendingIntent intent) {
        LocationManager locationManager = manager;
        if (locationManager != null) { locationManager.removeUpdates(intent); }
    }

    @Override
    public final void requestLocationUpdates(String provider, long minTime, float minDistance,
                                             PendingIntent intent) {
        LocationManager locationManager = manager;
        // Example: a minTime of 100000 drops to 60248 on API 26 and above but passes unchanged on
        // older levels, and smaller values pass through either way.
        if (locationManager == null) { return; }
        // the interval is bounded by a limit that depends on the API level
        locationManager.requestLocationUpdates(provider,
                RangesKt.coerceAtMost(minTime, Build.VERSION.SDK_INT >= 26 ? 60248L : 3761793L), minDistance,
                intent);
    }

    @Override
    public final void fetchCurrentLocation(String provider, CancellationSignal signal,
                                           ExecutorService executor, Consumer callback) {
        LocationManager locationManager = manager;
        if (locationManager == null) {
            // Cancelling the signal is the only reaction here, and this method never calls the
            // callback.
            signal.cancel();
        } else {
            locationManager.getCurrentLocation(provider, signal, executor, callback);
        }
    }

    @Override
    public final boolean isProviderActive(String provider) {
        LocationManager locationManager = manager;
        return locationManager != null && locationManager.isProviderEnabled(provider);
    }
}
