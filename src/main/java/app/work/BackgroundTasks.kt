package app.work

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * A result of the consent work. Only [WorkOutcome] carries a consent status.
 */
interface NonInstantiable

/**
 * [status]: 0 unknown, 1 denied, 2 granted; [kind]: the consent kind of the user's region.
 */
class WorkOutcome(private val status: Int, private val kind: Int) : NonInstantiable {
    fun status() = status

    fun kind() = kind
}

/**
 * Consent work. No consent platform is reachable from here, so a refresh finds nothing stored
 * (as on a fresh device), and a user's choice is recorded as given.
 */
object BackgroundTasks {
    fun launchRefresh(context: Context): Deferred<NonInstantiable?> = CompletableDeferred(null)

    fun launchWithDefaultSettings(context: Context, code: Int, kinds: List<Int?>): Deferred<NonInstantiable?> =
        CompletableDeferred(WorkOutcome(code, kinds.firstOrNull() ?: 0))
}
