package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notifications.AppNotificationHelper
import app.renrorex.R
import app.renrorex.services.RecorderService

/**
 * The recorder's foreground notification: how many recordings run, and a button that stops them
 * all.
 */
class RecorderNotification(private val service: RecorderService) {

    fun build(): Notification {
        val stopAll = PendingIntent.getService(
            service, 0, Intent(RecorderService.actionStopAll).setClass(service, RecorderService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val count = service.output.size
        return NotificationCompat.Builder(service, AppNotificationHelper.CHANNEL_RECORDING)
            .setSmallIcon(R.drawable.ic_recordings)
            .setContentTitle(service.getString(R.string.notification_recording_title))
            .setContentText(service.resources.getQuantityString(R.plurals.notification_recording_count, count, count))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(R.drawable.ic_stop_24, service.getString(R.string.action_stop), stopAll)
            .build()
    }
}
