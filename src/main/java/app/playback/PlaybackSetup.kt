package app.playback

import android.app.Application
import app.platform.CoroutineScopes
import app.premium.PremiumManager

/**
 * Joins playback to the premium state: ads during playback are on exactly while premium is not
 * purchased. LiveData is observed on the main thread.
 */
object PlaybackSetup {
    private var installed = false

    fun install(app: Application) {
        CoroutineScopes.launchMain {
            if (installed) return@launchMain
            installed = true
            PremiumManager.premiumState.observeForever { premium -> PlaybackFlagHolder.setEnabled(!premium) }
        }
    }
}
