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
     * Stops what the receiver plays: called when the app's HTTP server that feeds it is released.
     */
    fun release() {
        getRemoteMediaClient()?.stop()
    }
}
