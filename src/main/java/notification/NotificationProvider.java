package notification;

import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.NotificationCompat;

import app.notifications.AppNotificationHelper;

/**
 * Base of a service's notification: a context wrapper that builds it on the cast server channel.
 */
public abstract class NotificationProvider extends ContextWrapper {

    private final int id;

    public NotificationProvider(Context context, int id) {
        super(context);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    protected NotificationCompat.Builder createBuilder() {
        return new NotificationCompat.Builder(this, AppNotificationHelper.CHANNEL_CAST).setOngoing(true);
    }

    public abstract Notification createNotification();
}
