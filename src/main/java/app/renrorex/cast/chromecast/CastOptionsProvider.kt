/*
 * Supplies the Cast framework with its session options: a fixed receiver application id, the
 * reconnection service and saved-session resumption switched on, and media options whose expanded
 * controller and notification both open CastControlsActivity. getCastOptions builds the media
 * options first, and those build the notification options, so all three builders share the one
 * activity name held in the companion.
 */
package app.renrorex.cast.chromecast

import android.content.Context

import app.renrorex.activities.CastControlsActivity

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

import proguard.annotation.Keep

/**
 * Kept through ProGuard shrinking so that the class name the Cast framework loads it by stays the
 * same.
 */
@Keep
class CastOptionsProvider : OptionsProvider {
    private fun buildMediaOptions(): CastMediaOptions {
        return CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(controlsActivityName)
            .setNotificationOptions(buildNotificationOptions())
            .build()
    }

    private fun buildNotificationOptions(): NotificationOptions {
        val internalOptions: NotificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(controlsActivityName)
            .build()
        return internalOptions
    }

    /**
     * Returning null adds no session providers beyond the framework's own Cast sessions.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider?>? {
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {
        val mediaOptions = buildMediaOptions()
        return CastOptions.Builder()
            .setCastMediaOptions(mediaOptions)
            .setEnableReconnectionService(true)
            .setReceiverApplicationId("CC1AD845")
            .setResumeSavedSession(true)
            .build()
    }

    companion object {
        private val controlsActivityName = CastControlsActivity::class.java.name
    }
}
