package ma;

import android.content.Context;

/**
 * The service's access to the SDK's in-process broadcasts.
 */
public final class BroadcastHelper {
    private BroadcastHelper() {
    }

    public static LocalBroadcaster getInstance(Context context) {
        return LocalBroadcaster.get(context);
    }
}
