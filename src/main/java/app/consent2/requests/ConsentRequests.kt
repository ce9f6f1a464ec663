package app.consent2.requests

import android.app.Activity
import app.consent2.ConsentManager
import app.platform.CoroutineScopes
import app.work.BackgroundTasks
import app.work.NonInstantiable
import app.work.WorkOutcome
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Records the user's consent choice (granted or declined) for the current consent kind.
 */
object ConsentRequests {
    fun createRequest(activity: Activity, granted: Boolean): Deferred<NonInstantiable?>? {
        val kind = ConsentManager.storedStatus ?: return null
        return CoroutineScopes.ioScope.async {
            WorkOutcome(if (granted) 2 else 1, kind).also { BackgroundTasks.record(activity, it) }
        }
    }
}
