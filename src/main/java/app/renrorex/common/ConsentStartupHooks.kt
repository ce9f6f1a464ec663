/*
 * Adds to the base startup phases: pre-load also initializes the consent layer on an IO coroutine,
 * and post-load prepares app setup and then starts billing, ads and playback off the caller's
 * thread. Each override calls super first, so the base work runs before these additions.
 */
package app.renrorex.common

import app.consent2.ConsentLayer
import app.platform.CoroutineScopes
import app.playback.PlaybackSetup
import app.premium.PremiumBilling
import app.setup.AppSetup
import com.google.android.gms.ads.MobileAds

@Suppress("unused")
abstract class ConsentStartupHooks: StartupHooks() {
    private val siteId: String = "YOUR_CMP_ID"
    private val host: String = "delivery.consentmanager.net"
    private val activityTag: String = "Renrorex"

    override fun onPreLoad(app: CommonApplication) {
        super.onPreLoad(app)
        CoroutineScopes.launchIo {
            ConsentLayer.initialize(app, siteId, host, activityTag)
        }
    }

    override fun onPostLoad(app: CommonApplication) {
        super.onPostLoad(app)
        AppSetup.prepare(app)
        // These three calls run one after another in a single coroutine.
        CoroutineScopes.launchIo {
            PremiumBilling.connectBilling()
            MobileAds.initialize(app)
            PlaybackSetup.install(app)
        }
    }
}
