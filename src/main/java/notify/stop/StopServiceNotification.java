/*
 * Builds the foreground notification for a running server service, with one action that sends a
 * STOP intent to the given service class. createNotification clears the inherited builder's
 * actions before adding the stop action, so repeated calls never stack duplicate buttons.
 */
package notify.stop;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.renrorex.R;
import notification.NotificationProvider;

public final class StopServiceNotification extends NotificationProvider {

    private final Class serviceClass;

    public StopServiceNotification(Context context, Class serviceClass) {
        super(context, 0);
        this.serviceClass = serviceClass;
    }

    private final Intent createStopIntent() {
        // The provider itself is passed as the Context, so it has to be a Context subtype.
        Intent intent = new Intent(this, this.serviceClass);
        intent.setAction("com.iptv3u.httpd.services.action.STOP");
        return intent;
    }

    private final PendingIntent createStopPendingIntent() {
        // Request code 0 with an equal intent makes later calls match the same PendingIntent, and
        // FLAG_IMMUTABLE stops whoever fires it from filling in the intent.
        return PendingIntent.getService(
                this,
                0,
                createStopIntent(),
                PendingIntent.FLAG_IMMUTABLE
        );
    }

    private final NotificationCompat.Action buildStopAction() {
        return new NotificationCompat.Action(
                R.drawable.ic_stop_24,
                getString(R.string.service_stop),
                createStopPendingIntent()
        );
    }

    @Override
    public Notification createNotification() {
        return createBuilder().clearActions()
                .addAction(buildStopAction())
                .setContentTitle(getString(R.string.server_running))
                .setContentText(getString(R.string.is_running))
                .setSmallIcon(R.drawable.baseline_cast_connected_32)
                .build();
    }
}
