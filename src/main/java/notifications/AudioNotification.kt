package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notifications.AppNotificationHelper
import app.renrorex.R
import app.renrorex.services.AudioService

/**
 * The background audio notification: the title, and buttons that send AudioService its pause or
 * start action (by [playing]) and its stop action.
 */
class AudioNotification(
    private val context: Context,
    private val title: String,
    private val playing: Boolean
) {
    private fun serviceIntent(action: String, requestCode: Int): PendingIntent =
        PendingIntent.getService(
            context, requestCode, Intent(action).setClass(context, AudioService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    fun build(): Notification {
        val toggle = if (playing) {
            NotificationCompat.Action(R.drawable.ic_media_pause, context.getString(R.string.action_pause),
                serviceIntent(AudioService.ACTION_PAUSE, 1))
        } else {
            NotificationCompat.Action(R.drawable.ic_media_play, context.getString(R.string.action_play),
                serviceIntent(AudioService.ACTION_START, 2))
        }
        return NotificationCompat.Builder(context, AppNotificationHelper.CHANNEL_PLAYBACK)
            .setSmallIcon(R.drawable.ic_media_play)
            .setContentTitle(title)
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(toggle)
            .addAction(R.drawable.ic_stop_24, context.getString(R.string.action_stop),
                serviceIntent(AudioService.ACTION_STOP, 3))
            .build()
    }
}
