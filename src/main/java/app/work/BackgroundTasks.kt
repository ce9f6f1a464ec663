package app.work

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import app.platform.CoroutineScopes
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Consent tasks, run as coroutines. The consent outcome is kept on the device, so a
 * refresh finds the last recorded one; a fresh install has none yet: its status is unknown and
 * the app's own prompt (kind 1, see ConsentDialog) applies.
 */
object BackgroundTasks {
    private const val KEY_STATUS = "consentOutcomeStatus"
    private const val KEY_KIND = "consentOutcomeKind"
    private const val FRESH_KIND = 1

    fun launchRefresh(context: Context): Deferred<NonInstantiable?> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        return CoroutineScopes.ioScope.async {
            if (!prefs.contains(KEY_STATUS)) WorkOutcome(0, FRESH_KIND)
            else WorkOutcome(prefs.getInt(KEY_STATUS, 0), prefs.getInt(KEY_KIND, 0))
        }
    }

    /**
     * Opens the ad partners' consent form with a start code (0 unknown, 1 declined, 2 granted,
     * 3 revoke) and the stored consent kinds. No such form is bundled with the app, so the task
     * ends with a FailureResult and callers keep their current state.
     */
    fun launchWithDefaultSettings(activity: Activity, code: Int, kinds: List<Int?>): Deferred<NonInstantiable?> =
        CoroutineScopes.mainScope.async {
            FailureResult(IllegalStateException("No consent form for code $code and kinds $kinds"))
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
