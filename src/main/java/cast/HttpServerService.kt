package cast

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import java.io.IOException
import logging.Logger
import app.renrorex.media.FileServeBase
import network.NetworkAddresses
import notify.stop.StopServiceNotification
import garnorix.models.Vimedia

/**
 * Generic host service that hosts a single [FileServeBase] engine bound to a local network
 * address and handles start/stop/close commands. Subclasses provide the concrete engine creation
 * and any additional lifecycle concerns (e.g. [CastHttpService] releasing a cast device on stop).
 */
abstract class HttpServerService : Service() {

    /**
     * Only a non-empty value counts as a resolved address; hostAddress maps an empty string to
     * null.
     */
    private var host: String? = null
    private var engine: FileServeBase? = null

    /**
     * Builds the [FileServeBase] engine that will serve the vimedia once the host is resolved.
     */
    protected abstract fun createFileServe(host: String): FileServeBase?

    /**
     * Builds the notification shown while the engine is running.
     *
     * Override to customize the notification content while keeping the
     * foreground lifecycle handled by this base class.
     */
    protected open fun createNotification(): Notification {
        return StopServiceNotification(this, this::class.java).createNotification()
    }

    /**
     * Processes a started intent command.
     *
     * Override to handle custom actions; always delegate unknown actions to `super`.
     */
    protected open fun handleCommand(intent: Intent) {
        // Unknown actions are ignored. A START intent without a KEY_MEDIA extra returns without
        // serving anything.
        when (intent.action) {
            ACTION_CLOSE -> closeServer()
            ACTION_START -> startServing(
                intent.getParcelableExtra<Vimedia>(KEY_MEDIA) ?: return
            )
            ACTION_STOP -> stopAll()
        }
    }

    /**
     * Releases the current engine and any associated resources.
     *
     * Override to release additional services (e.g. a cast device) around the base teardown.
     */
    protected open fun releaseEngine() {
        engine?.release()
        engine = null
    }

    /**
     * Stops the engine and leaves foreground even when the service is destroyed without an
     * explicit STOP command.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAll()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { handleCommand(it) }
        // Asks the system to restart the service after it is killed. The restart may deliver a
        // null intent, which is skipped above.
        return START_STICKY
    }

    /**
     * Starts the server on the first call. Once running, it only hands the new media to the
     * existing engine, and host and notification stay as they are.
     */
    fun startServing(media: Vimedia): Boolean = if (!isRunning) {
        startServer(media)
    } else {
        engine?.serve(media) == true
    }

    private fun startServer(media: Vimedia): Boolean {
        return try {
            // Resolved again on every fresh start, so a network change between sessions picks up
            // the new address.
            host = NetworkAddresses.localAddress()
                ?: throw IllegalArgumentException("Required value was null.")

            prepareEngine(media)
            startForegroundNotification()
            true
        } catch (exception: Exception) {
            // Any failure, including a missing local address or a rejected serve, is logged and
            // reported as false rather than thrown.
            Logger.forest.error(exception, "The web server could not be started")
            false
        }
    }

    @Throws(IOException::class)
    protected open fun prepareEngine(media: Vimedia) {
        // Releases any previous engine first so two engines never run at once.
        releaseEngine()
        engine = hostAddress?.let { host ->
            createFileServe(host)?.apply {
                // A rejected media throws here before start(), so startServer reports failure and
                // startForeground is never reached.
                require(serve(media))
                start()
            }
        }
    }

    private fun startForegroundNotification() {
        // From Android 14 a foreground service must declare its type when it starts. The media
        // playback type is passed there only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) startForeground(
            ID_NOTIFICATION_CAST, createNotification(),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        )
        else startForeground(ID_NOTIFICATION_CAST, createNotification())
    }

    /**
     * Releases the engine before leaving foreground, so the notification outlives the engine only
     * for this short span.
     */
    fun stopAll() {
        releaseEngine()
        stopForegroundNotification()
    }

    private fun stopForegroundNotification() {
        @Suppress("DEPRECATION")
        stopForeground(true)
    }

    /**
     * Stops the engine but keeps it and the foreground notification. A later startServing sees
     * isRunning false and builds a new engine.
     */
    fun closeServer() {
        engine?.stop()
    }

    val isRunning: Boolean
        get() = engine?.isRunning ?: false

    val hostAddress: String?
        get() = host?.takeIf { it.isNotEmpty() }

    /**
     * A port of zero or less is treated as unbound and reported as null.
     */
    val port: Int?
        get() = engine?.port?.takeIf { it > 0 }

    val url: String?
        get() {
            val h = hostAddress
            val p = port
            return if (h != null && p != null && engine != null)
                "http://$h:$p/${engine!!.path}"
            else null
        }

    companion object {
        const val ACTION_CLOSE = "com.iptv3u.httpd.services.action.CLOSE"
        const val ACTION_START = "com.iptv3u.httpd.services.action.START"
        const val ACTION_STOP = "com.iptv3u.httpd.services.action.STOP"
        const val KEY_MEDIA = "media"

        protected const val ID_NOTIFICATION_CAST = 2131362070
    }
}
