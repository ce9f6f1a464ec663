/*
 * Creates a notification channel when the device supports channels and does nothing on older
 * devices.
 */
package app.platform;

import android.app.NotificationManager;
import android.os.Build;

public abstract class NotificationUtils {
    public static final void createChannel(NotificationManager notificationManager, String str, CharSequence charSequence, int i) {
        // Channels exist from API 26; keeping the NotificationChannel construction behind this
        // check means older devices never touch that class.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        notificationManager.createNotificationChannel(NotificationChannelFactory.newChannel(str, charSequence, i));
    }
}
