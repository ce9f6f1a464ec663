package app.startup

import android.app.Application
import consent.MeasurementSdk
import elberel.RaltaTiaConsent

/**
 * Starts the bundled measurement SDK once everything else is loaded: only when it has its
 * deployment key and the user consented; otherwise it stays stopped.
 */
object SdkStartup {
    fun start(app: Application): Boolean {
        val allowed = MeasurementSdk.isInitialized(app) && RaltaTiaConsent.hasConsent()
        if (allowed) MeasurementSdk.grantConsent(app)
        return allowed
    }
}
