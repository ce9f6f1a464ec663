package foreground

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat

/**
 * A started service that shows [createNotification] under [notificationId] while it is in the
 * foreground. Each start intent goes to [handleIntent]; the service is not restarted after its
 * process dies.
 */
abstract class ForegroundService(private val notificationId: Int) : Service() {
    private var foreground = false

    abstract fun createNotification(): Notification

    abstract fun handleIntent(intent: Intent)

    fun isForeground() = foreground

    /**
     * [type] is the ServiceInfo.FOREGROUND_SERVICE_TYPE_* the manifest declares for the service.
     */
    fun enterForeground(type: Int) {
        ServiceCompat.startForeground(this, notificationId, createNotification(), type)
        foreground = true
    }

    fun exitForeground() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        foreground = false
    }

    /**
     * Replaces the shown notification; outside the foreground there is none to replace.
     */
    fun updateNotification() {
        if (!foreground) return
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(notificationId, createNotification())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let(::handleIntent)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        if (foreground) exitForeground()
        super.onDestroy()
    }
}
