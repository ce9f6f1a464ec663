package app.prefetch

import app.platform.CoroutineScopes
import app.settings2.PrefsStore
import kotlinx.coroutines.Job

/**
 * Loads the settings file the SDK hooks read (consent flags and the like) on an IO thread, so the
 * first read on the main thread does not wait for the disk.
 */
object SdkPrefetch {
    fun run(): Job = CoroutineScopes.launchIo {
        PrefsStore.getPreferences().all
    }
}
