package app.setup

import ads.InterstitialAdManager
import android.app.Application

/**
 * App-level set-up after everything is loaded: the interstitial ads between streams.
 */
object AppSetup {
    fun prepare(app: Application) {
        InterstitialAdManager.init(app)
    }
}
