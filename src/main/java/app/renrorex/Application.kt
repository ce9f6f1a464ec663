/*
 * Starts consent SDK setup and then analytics consent, in that order, in a coroutine on the
 * application scope. launch does not block, so super.initialize() may run before both have
 * finished.
 */
package app.renrorex

import app.renrorex.common.CommonApplication
import common.TextTarget
import elberel.AnalyticsConsent
import elberel.RaltaTiaConsent
import kotlinx.coroutines.launch

class Application : CommonApplication() {
    override fun initialize() {
        scope.launch {
            RaltaTiaConsent.initConsentSdk(this@Application)
            AnalyticsConsent.initialize()
        }

        super.initialize()
    }

    override val startupHooks: TextTarget =
        TextTarget()
}
