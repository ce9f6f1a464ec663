package app.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/** Waits for the fused client's flush task (run under LocationFetcher.flushLocationsWithDelay's timeout). */
class FlushLocationsBlock(private val task: Task<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.await()
    }
}
