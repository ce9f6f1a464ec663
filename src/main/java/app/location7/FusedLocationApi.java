/*
 * Location-client contract whose operations all return Play services Tasks that callers can wait
 * on. Updates go either to a callback on a given Looper or to a PendingIntent, and removal takes
 * either a PendingIntent or a LocationCallback.
 */
package app.location7;

import app.device.ClassLoadException;

import app.player.stats.MediaStats;

import fused.LocationListenerCallback;

import android.app.PendingIntent;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface FusedLocationApi {

    /**
     * The request argument is typed MediaStats. Both request methods declare ClassLoadException,
     * which callers must handle.
     */
    Task requestUpdatesWithLooper(MediaStats request, LocationListenerCallback callback,
                                  Looper looper) throws ClassLoadException;

    Task requestUpdatesWithIntent(MediaStats request, PendingIntent intent) throws ClassLoadException;

    Task flushLocations();

    Task getCurrentLocation(int priority, CancellationToken token);

    Task getLastLocation();

    Task removeLocationUpdates(PendingIntent intent);

    Task removeLocationUpdates(LocationCallback callback);
}
