package app.consent2.requests

import android.app.Activity
import app.consent2.ConsentManager
import app.work.BackgroundTasks
import app.work.NonInstantiable
import kotlinx.coroutines.Deferred

/**
 * Sends the user's consent choice: granted (2) or denied (1), for the stored consent kind.
 */
object ConsentRequests {
    fun createRequest(activity: Activity, granted: Boolean): Deferred<NonInstantiable?>? =
        BackgroundTasks.launchWithDefaultSettings(activity, if (granted) 2 else 1, listOf(ConsentManager.storedStatus))
}
