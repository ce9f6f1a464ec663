package app.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.platform.NotificationUtils
import app.renrorex.R

/**
 * Creates the notification channels of the app's foreground services: background audio, recording
 * and the cast server.
 */
class AppNotificationHelper(private val app: Application) {
    fun createChannels() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        CHANNELS.forEach { (id, nameRes) ->
            NotificationUtils.createChannel(manager, id, app.getString(nameRes), NotificationManager.IMPORTANCE_LOW)
        }
    }

    companion object {
        const val CHANNEL_PLAYBACK = "playback"
        const val CHANNEL_RECORDING = "recording"
        const val CHANNEL_CAST = "cast"

        private val CHANNELS = listOf(
            CHANNEL_PLAYBACK to R.string.notification_channel_playback,
            CHANNEL_RECORDING to R.string.notification_channel_recording,
            CHANNEL_CAST to R.string.notification_channel_cast,
        )
    }
}
