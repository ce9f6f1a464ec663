/*
 * Constructs a NotificationChannel from an id, a visible name and an importance; the class exists
 * only from API 26, so callers check the API level first.
 */
package app.platform;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel newChannel(String str, CharSequence charSequence,
                                                 int i) {
        return new NotificationChannel(str, charSequence, i);
    }
}
