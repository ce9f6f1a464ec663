package app.platform;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public abstract class PlayServicesUtils {
    public static final boolean isPlayServicesAvailable(Context context) {
        // 0 is ConnectionResult.SUCCESS; every other status counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }
}
