package app.consent2

import android.app.Activity

/**
 * The consent platform's own layer; without an initialised layer nothing is shown.
 */
object ConsentFlow {
    suspend fun requestConsent(activity: Activity, tv: Boolean = false, listener: ConsentManager.ConsentListener): Boolean {
        if (ConsentLayer.cmpManager == null) return false
        return ConsentLayer.awaitConsent(activity, tv, listener)
    }
}
