package app.renrorex.cast

import android.content.Context
import app.renrorex.cast.chromecast.CastOptionsProvider
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for a Chromecast device on the network with one cast session open to it. The served
 * Cast framework cannot set up its CastContext under Robolectric (it needs Google Play services'
 * cast module and androidx.mediarouter, which no registry here serves), so these shadows answer
 * only where the framework would reach the device: the shared CastContext with its session
 * manager, the connected CastSession and its RemoteMediaClient, which records each media load it
 * receives and answers it with success. The app's MediaInfo, options and listeners are the
 * framework's own classes.
 */
object CastReceiverStandIn {
    /** The media loads the receiver got, in order. */
    val loaded = mutableListOf<MediaInfo>()
    val mediaCallbacks = mutableListOf<RemoteMediaClient.Callback>()
    val sessionListeners = mutableListOf<SessionManagerListener<Session>>()
    var playerState = MediaStatus.PLAYER_STATE_UNKNOWN

    private var context: CastContext? = null
    private lateinit var options: CastOptions
    lateinit var session: CastSession
        private set
    private lateinit var client: RemoteMediaClient

    /** Opens the session: from now on the shared CastContext has a connected cast session. */
    fun connect(app: Context) {
        options = CastOptionsProvider().getCastOptions(app)
        client = Shadow.newInstanceOf(RemoteMediaClient::class.java)
        session = Shadow.newInstanceOf(CastSession::class.java)
        context = Shadow.newInstanceOf(CastContext::class.java)
    }

    /** The receiver reports a new player state to the registered media callbacks. */
    fun reportState(state: Int) {
        playerState = state
        mediaCallbacks.toList().forEach { it.onStatusUpdated() }
    }

    /** The device ends the session, as when it is switched off or another sender takes it. */
    fun endSession() {
        sessionListeners.toList().forEach { it.onSessionEnded(session, 0) }
    }

    fun reset() {
        loaded.clear()
        mediaCallbacks.clear()
        sessionListeners.clear()
        playerState = MediaStatus.PLAYER_STATE_UNKNOWN
        context = null
    }

    private fun success(): PendingResult<RemoteMediaClient.MediaChannelResult> =
        PendingResults.immediatePendingResult(object : RemoteMediaClient.MediaChannelResult {
            override fun getStatus() = Status(CommonStatusCodes.SUCCESS)
            override fun getCustomData(): JSONObject? = null
            override fun getMediaError(): MediaError? = null
        })

    @Implements(CastContext::class)
    class ShadowCastContext {
        @Implementation
        fun getSessionManager(): SessionManager = Shadow.newInstanceOf(SessionManager::class.java)

        @Implementation
        fun getCastOptions(): CastOptions = options

        companion object {
            @JvmStatic
            @Implementation
            fun getSharedInstance(): CastContext? = context

            @JvmStatic
            @Resetter
            fun resetStandIn() = reset()
        }
    }

    @Implements(SessionManager::class)
    class ShadowSessionManager {
        @Implementation
        fun getCurrentCastSession(): CastSession? = context?.let { session }

        @Implementation
        fun addSessionManagerListener(listener: SessionManagerListener<Session>) {
            sessionListeners += listener
        }

        @Implementation
        fun removeSessionManagerListener(listener: SessionManagerListener<Session>) {
            sessionListeners -= listener
        }
    }

    @Implements(Session::class)
    open class ShadowSession {
        @Implementation
        fun isConnected() = true
    }

    @Implements(CastSession::class)
    class ShadowCastSession : ShadowSession() {
        @Implementation
        fun getRemoteMediaClient(): RemoteMediaClient = client
    }

    @Implements(RemoteMediaClient::class)
    class ShadowRemoteMediaClient {
        @Implementation
        fun load(mediaInfo: MediaInfo): PendingResult<RemoteMediaClient.MediaChannelResult> {
            loaded += mediaInfo
            playerState = MediaStatus.PLAYER_STATE_BUFFERING
            return success()
        }

        @Implementation
        fun registerCallback(callback: RemoteMediaClient.Callback) {
            mediaCallbacks += callback
        }

        @Implementation
        fun unregisterCallback(callback: RemoteMediaClient.Callback) {
            mediaCallbacks -= callback
        }

        @Implementation
        fun getPlayerState() = playerState
    }

    /** The shadows to name in the test's @Config. */
    val shadows = arrayOf(
        ShadowCastContext::class, ShadowSessionManager::class, ShadowSession::class,
        ShadowCastSession::class, ShadowRemoteMediaClient::class
    )
}
