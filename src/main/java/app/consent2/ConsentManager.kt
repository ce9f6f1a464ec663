/*
 * Keeps the user's consent choice in PrefsStore under one key and tells the callback and listeners
 * whenever it changes. A background refresh sets both the stored choice and storedStatus from its
 * outcome, and launchConsentRequest sends a request's result through the same handling.
 * ensureConsent and forceConsent first wait for the current load. They then use storedStatus to
 * pick between ConsentLayer and ConsentDialog, or return false without a prompt.
 */
package app.consent2

import android.app.Activity
import android.content.Context
import app.consent2.requests.ConsentRequests
import app.platform.CoroutineScopes
import app.settings2.PrefsStore
import app.work.BackgroundTasks
import app.work.NonInstantiable
import app.work.WorkOutcome
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ConsentManager {

    var onUpdated: (() -> Unit)? = null

    val listeners = mutableListOf<(Boolean) -> Unit>()
    private var loadJob: Deferred<Unit>? = null
    var storedStatus: Int? = null
        private set

    interface ConsentListener {
        fun onConsentChanged(consent: Boolean, list: List<String>)
    }

    /**
     * Results that are not a WorkOutcome are ignored. Status 1 stores false, 2 stores true, and
     * any other status clears the stored choice. storedStatus is set only after the listeners run,
     * so they still see the previous value.
     */
    private fun handleResult(result: NonInstantiable?) {
        if (result !is WorkOutcome) return
        setConsent(
            when (result.status()) {
                1 -> false
                2 -> true
                else -> null
            }
        )
        storedStatus = result.kind()
    }

    private fun setConsent(granted: Boolean?) {
        notifyListeners(granted)
    }

    private fun notifyListeners(granted: Boolean?) {
        if (granted == null) {
            PrefsStore.remove("consentGranted")
        } else {
            PrefsStore.putBoolean("consentGranted", granted)
        }
        onUpdated?.invoke()
        // A cleared choice reaches listeners as false, while consentGranted then reads null
        // because the key is gone.
        val value = granted ?: false
        listeners.forEach { it(value) }
    }

    // True when no status has been loaded or the stored status lets the consent be skipped
    val canSkipConsent: Boolean get() = storedStatus?.let { ConsentRegions.isConsentRequired(it) } ?: true

    // Whether a consent choice is stored
    val hasStoredConsent: Boolean get() = PrefsStore.getPreferences().contains("consentGranted")

    val consentGranted: Boolean?
        get() = if (hasStoredConsent) PrefsStore.getBoolean("consentGranted", false) else null

    val isGranted: Boolean get() = consentGranted == true

    fun startLoading(context: Context): Deferred<Unit> {
        // An earlier load that is still running is cancelled, so awaitLoading waits only for this
        // newest one.
        loadJob?.cancel()
        val job = CoroutineScopes.mainScope.async { fetchConsent(context) }
        loadJob = job
        return job
    }

    fun launchConsentRequest(activity: Activity, force: Boolean): Job {
        return CoroutineScopes.mainScope.launch {
            // When no request is created nothing happens, and a null result leaves the stored
            // choice unchanged.
            val request = ConsentRequests.createRequest(activity, force) ?: return@launch
            val result = request.await()
            if (result != null) {
                handleResult(result)
            }
        }
    }

    private suspend fun fetchConsent(context: Context) {
        handleResult(BackgroundTasks.launchRefresh(context).await())
    }

    suspend fun awaitLoading() {
        // Returns at once if startLoading was never called.
        loadJob?.join()
    }

    private suspend fun showConsent(
        activity: Activity,
        reask: Boolean,
        listener: ConsentListener,
    ): Boolean {
        if (canSkipConsent) return false
        val status = storedStatus ?: return false
        // Status 2 shows ConsentLayer, and any other status is passed to ConsentDialog.
        return if (status == 2) {
            ConsentLayer.awaitConsent(activity, listener = listener)
        } else {
            ConsentDialog(activity, status, listener).showAndAwait(reask)
        }
    }

    // asks for consent if it hasn't been asked yet
    suspend fun ensureConsent(
        activity: Activity,
        reask: Boolean = false,
        listener: ConsentListener,
    ): Boolean {
        awaitLoading()
        // When the consent_asked flag is true this returns false without prompting; forceConsent
        // does not make this check.
        if (PrefsStore.getBoolean("consent_asked", false)) return false
        return showConsent(activity, reask, listener)
    }

    // forcefully asks for consent
    suspend fun forceConsent(
        activity: Activity,
        reask: Boolean,
        listener: ConsentListener,
    ): Boolean {
        awaitLoading()
        return showConsent(activity, reask, listener)
    }
}
