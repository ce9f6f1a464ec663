package casting

import android.content.Context
import android.content.Intent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * The app's view of the Cast session: none until the Cast framework has been set up.
 */
object CastManager {
    private val session: CastSession?
        get() = CastContext.getSharedInstance()?.sessionManager?.currentCastSession

    fun isConnected(): Boolean = session?.isConnected == true

    /**
     * Opens the expanded controller that the cast options name.
     */
    fun buildIntent(context: Context): Intent {
        val name = CastContext.getSharedInstance()?.castOptions?.castMediaOptions?.expandedControllerActivityClassName
        return Intent().apply { name?.let { setClassName(context, it) } }
    }

    /**
     * Loads [mediaInfo] on the receiver; [onLoaded] runs once the receiver has accepted it.
     */
    fun loadMedia(mediaInfo: MediaInfo, onLoaded: () -> Unit) {
        val client = session?.remoteMediaClient ?: return
        client.load(mediaInfo).setResultCallback { if (it.status.isSuccess) onLoaded() }
    }

    fun getSessionManager(): SessionManager? = CastContext.getSharedInstance()?.sessionManager

    fun getRemoteMediaClient(): RemoteMediaClient? = session?.remoteMediaClient

    /**
     * Called when the app's HTTP server that feeds the receiver is released (also just before it
     * serves new media, after which the new load is sent). The receiver's media is left alone, so
     * that this late release cannot stop the media just loaded; CastManager reads the session
     * anew on each call and keeps no state to drop.
     */
    fun release() {
    }
}
