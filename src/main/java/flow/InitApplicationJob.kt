/*
 * Starts state observation, then runs the holder's create hook and the ready callback, and runs
 * the error hook once the scope is cancelled or a hook throws.
 */
package flow

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class InitApplicationJob(
    private val holder: StateHolder,
    private val onReady: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { ObserveStateJob(holder)() }
        // Without an Application context the job returns before any hook runs, while the observer
        // launched above keeps running.
        val application = runCatching {
            holder.application.applicationContext as? Application
        }.getOrNull() ?: return
        try {
            holder.onCreate(application)
            onReady()
            // Keeps the hooks in place until the surrounding scope is cancelled.
            awaitCancellation()
        } finally {
            holder.onError(application)
        }
    }
}
