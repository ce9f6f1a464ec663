package app.sdk

import android.app.Application
import elberel.RaltaTiaConsent

/**
 * The optional measurement SDK: it is told the user's stored choice (RALTATIA_CONSENT), so it only
 * collects after the user agreed.
 */
object OptionalSdk {
    fun init(app: Application) {
        RaltaTiaConsent.setSdkEnabled(app, RaltaTiaConsent.hasConsent())
    }
}
