/*
 * Mirrors ConsentManager's consent flag onto Firebase Analytics collection. initialize pushes the
 * current value once, then registers a state listener that forwards each later change.
 */
package elberel

import app.renrorex.common.CommonApplication
import app.consent2.ConsentManager
import app.platform.ListenerUtils
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsConsent {

    private val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(CommonApplication.appInstance) }
    /**
     * Makes repeated initialize calls return early, so the value is not resent and no duplicate
     * listener is added.
     */
    private var consentApplied = false

    private fun sendConsentToAnalytics(consentGranted: Boolean) {
        analytics.setAnalyticsCollectionEnabled(consentGranted)
    }

    fun isConsentGranted(): Boolean {
        return ConsentManager.isGranted
    }

    fun initialize() {
        if (consentApplied) return

        sendConsentToAnalytics(isConsentGranted())

        ListenerUtils.addToStateListeners { consentGranted ->
            sendConsentToAnalytics(consentGranted)
        }

        consentApplied = true
    }
}
