/*
 * Runs a background consent flow and keeps a stored consent flag. init waits for ConsentManager to
 * load, then registers lifecycle callbacks so the first created activity starts the flow. It also
 * adds a state listener that stores true on grant. loadConsentForm cancels any running job and
 * launches a new one held in consentJob. launchConsentDialog awaits the flow and, on an
 * IntPairResult whose first value is 0, stores false, notifies listeners and shows a snackbar.
 */
package talvitia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.consent2.ConsentManager
import app.lifecycle.ActivityLifecycleAdapter
import app.platform.ActivityLifecycleUtils
import app.platform.CoroutineScopes
import app.platform.ListenerUtils
import app.platform.SnackbarHelper
import app.settings2.PrefsStore
import app.ui.R
import app.work.BackgroundTasks
import app.work.IntPairResult
import app.work.NonInstantiable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object TalviTiaManager {

    private var consentJob: Deferred<NonInstantiable?>? = null
    /**
     * These make init and the first-activity launch run at most once per process, even when
     * reached from several threads.
     */
    private val initStarted = AtomicBoolean(false)
    private val activityHandled = AtomicBoolean(false)

    private fun showConsentFlow(activity: Activity): Deferred<NonInstantiable?>? {
        if (hasConsent()) {
            // With stored consent the job is launched with argument 3 directly. canSkipConsent is
            // not checked here, but the job is still kept in consentJob.
            return BackgroundTasks.launchWithDefaultSettings(
                activity,
                3,
                listOf(ConsentManager.storedStatus)
            ).also { consentJob = it }
        }
        return loadConsentForm(activity, ConsentManager.isGranted)
    }

    val listeners = mutableListOf<(Boolean) -> Unit>()

    private fun notifyListeners(consentGiven: Boolean) {
        PrefsStore.putBoolean("WB_CONSENT", consentGiven)
        listeners.forEach { it(consentGiven) }
    }

    fun launchConsentDialog(activity: Activity) {
        CoroutineScopes.mainScope.launch {
            // A null job, as when consent can be skipped, or a null result ends the coroutine
            // without a snackbar. Any other result that is not an IntPairResult with first 0 shows
            // the failure message.
            showConsentFlow(activity)?.await()?.also { result ->
                if (result is IntPairResult && result.first == 0) {
                    notifyListeners(false)
                    SnackbarHelper.showSnackbarWithCallback(
                        activity,
                        activity.findViewById(android.R.id.content),
                        R.string.consent_revoked,
                        R.string.ok,
                        null
                    )
                } else {
                    SnackbarHelper.showSnackbarWithCallback(
                        activity,
                        activity.findViewById(android.R.id.content),
                        R.string.consent_revoke_failed,
                        R.string.ok,
                        null
                    )
                }
            }
        }
    }

    private class ActivityCallbacks : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only the first onActivityCreated after registration starts the form. Later
            // activities are ignored.
            if (!activityHandled.compareAndSet(false, true)) return
            loadConsentForm(activity)?.start()
        }
    }

    private val activityCallbacks = ActivityCallbacks()

    fun hasConsent(): Boolean {
        return PrefsStore.getBoolean("WB_CONSENT", false)
    }

    fun init(application: Application) {
        if (!initStarted.compareAndSet(false, true)) return
        CoroutineScopes.mainScope.launch {
            // Callbacks are registered only after ConsentManager has loaded, since loadConsentForm
            // reads its canSkipConsent and consentGranted values.
            ConsentManager.awaitLoading()
            ActivityLifecycleUtils.registerLifecycleCallbacks(application, activityCallbacks, true)
        }
        ListenerUtils.addToStateListeners { consentGranted ->
            if (consentGranted) notifyListeners(true)
        }
    }

    @Synchronized
    fun loadConsentForm(
        activity: Activity,
        consentGranted: Boolean? = ConsentManager.consentGranted
    ): Deferred<NonInstantiable?>? {
        consentJob?.cancel()

        if (ConsentManager.canSkipConsent) return null

        val result = when (consentGranted) {
            true -> 2
            false -> 1
            else -> 0
        }

        consentJob = BackgroundTasks.launchWithDefaultSettings(
            activity,
            result,
            listOf(ConsentManager.storedStatus)
        )
        return consentJob
    }
}
