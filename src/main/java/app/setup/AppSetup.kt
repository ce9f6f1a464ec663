package app.setup

import ads.InterstitialAdManager
import android.app.Application
import talvitia.TalviTiaManager

/**
 * App-level set-up after everything is loaded: the ad partners' consent (asked on the first
 * activity once the consent status is loaded) and the interstitial ads between streams.
 */
object AppSetup {
    fun prepare(app: Application) {
        TalviTiaManager.init(app)
        InterstitialAdManager.init(app)
    }
}
