/*
 * Ties a cast device to the app's HTTP serving service. Once connected, it listens for remote
 * playback going idle and for the cast session ending, and on either event it calls stopAll on the
 * connected service, cast to HttpServerService. Adding and removing both listeners is posted to
 * the main looper, and start also posts a release of CastManager there. createSession serves a
 * given address through an MkvStreamSource with 0 as its second argument.
 */
package app.renrorex.cast.devices

import android.content.Context
import android.os.Handler
import android.os.Looper

import app.renrorex.cast.devices.bases.BaseCastDevice

import cast.CastHttpService
import cast.HttpServerService

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import casting.CastManager
import listeners.SessionEndListener
import app.renrorex.media.FileServeBase
import app.stream.MkvStreamSource

class Chromecast : BaseCastDevice() {
    /**
     * Read again from CastManager on every access, so it may be null or differ between calls; each
     * use copies it into a local first.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() = CastManager.getRemoteMediaClient()

    private val sessionManager: SessionManager?
        get() = CastManager.getSessionManager()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fires on each remote status change. Only the idle player state stops the server, so paused
     * or buffering states leave it running.
     */
    private val mediaCallback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            super.onStatusUpdated()
            val remoteMediaClient = remoteMediaClient
            if (remoteMediaClient == null) return
            if (remoteMediaClient.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                val server = getService() as HttpServerService?
                if (server != null) {
                    server.stopAll()
                }
            }
        }
    }

    override fun createSession(
        context: Context,
        address: String
    ): FileServeBase? {
        val source = MkvStreamSource(address, 0)
        return source;
    }

    override fun onConnected(service: CastHttpService) {
        // Posted rather than called directly, so registration happens on the main thread whichever
        // thread connect runs on.
        mainHandler.post { registerOnMainThread(this) }
    }

    override fun onDisconnected(service: CastHttpService) {
        mainHandler.post { unregisterOnMainThread(this) }
    }

    override fun onStart(context: Context?) {
        mainHandler.post { releaseSession() }
    }

    /**
     * Stops serving on any session end, whatever reason code arrives as i.
     */
    private val sessionListener: SessionEndListener = object : SessionEndListener() {
        override fun onSessionEnded(s: Session, i: Int) {
            val server = getService() as HttpServerService?
            if (server != null) {
                server.stopAll()
            }
        }
    }

    private fun unregisterListeners() {
        val remoteMediaClient = remoteMediaClient
        remoteMediaClient?.unregisterCallback(mediaCallback)
        val sessionManager = sessionManager
        sessionManager?.removeSessionManagerListener(sessionListener)
    }

    private fun registerListeners() {
        val remoteMediaClient = remoteMediaClient
        remoteMediaClient?.registerCallback(mediaCallback)
        val manager = sessionManager
        manager?.addSessionManagerListener(sessionListener)
    }

    companion object {
        private fun registerOnMainThread(chromecast: Chromecast) {
            chromecast.registerListeners()
        }

        private fun unregisterOnMainThread(chromecast: Chromecast) {
            chromecast.unregisterListeners()
        }

        private fun releaseSession() {
            CastManager.release()
        }
    }
}
