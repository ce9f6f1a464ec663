package notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notifications.AppNotificationHelper
import app.recording.Recorder
import app.renrorex.R

/**
 * Tells the user that a finished recording was saved: one notification per output file, named
 * after it.
 */
class RecordingIndexer(private val context: Context, private val recording: Recorder) : Runnable {

    override fun run() {
        val file = recording.outputFile
        val notification = NotificationCompat.Builder(context, AppNotificationHelper.CHANNEL_RECORDING)
            .setSmallIcon(R.drawable.ic_recordings)
            .setContentTitle(context.getString(R.string.notification_recording_saved))
            .setContentText(file.name)
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(file.path.hashCode(), notification)
    }
}
