/*
 * Static pass-throughs that report whether the device is classed as low-RAM and which URI a cursor
 * watches for change notifications, and the instance holds no state.
 */
package db.compat;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

public final class MemoryAwareCompat {

    public static final MemoryAwareCompat instance = new MemoryAwareCompat();

    private MemoryAwareCompat() {
    }

    public static final boolean isLowRamDevice(ActivityManager cache) {
        return cache.isLowRamDevice();
    }

    public static final Uri getNotificationUri(Cursor http) {
        return http.getNotificationUri();
    }
}
