package app.work

import android.content.Context
import androidx.preference.PreferenceManager
import app.platform.CoroutineScopes
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Consent tasks that run off the main thread. The consent outcome is kept on the device, so a
 * refresh finds the last recorded one; a fresh install has none.
 */
object BackgroundTasks {
    private const val KEY_STATUS = "consentOutcomeStatus"
    private const val KEY_KIND = "consentOutcomeKind"

    fun launchRefresh(context: Context): Deferred<NonInstantiable?> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        return CoroutineScopes.ioScope.async {
            if (!prefs.contains(KEY_STATUS)) null
            else WorkOutcome(prefs.getInt(KEY_STATUS, 0), prefs.getInt(KEY_KIND, 0))
        }
    }

    /**
     * Records a consent outcome so later refreshes find it.
     */
    fun record(context: Context, outcome: WorkOutcome) {
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
            .putInt(KEY_STATUS, outcome.status())
            .putInt(KEY_KIND, outcome.kind())
            .apply()
    }
}
