package app.renrorex

import app.renrorex.common.CommonApplication
import common.TextTarget
import elberel.ElbeRel
import elberel.RaltaTiaConsent
import kotlinx.coroutines.launch

class Application : CommonApplication() {
    override fun initialize() {
        // Consent setup runs in the background, consent first and then analytics;
        // super.initialize() does not wait for it.
        scope.launch {
            RaltaTiaConsent.initConsentSdk(this@Application)
            ElbeRel.initAnalytics()
        }

        super.initialize()
    }

    override fun getStartupHooks(): TextTarget =
        TextTarget()
}
