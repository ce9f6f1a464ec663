package app.tasks

import android.location.Location
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

/** Awaits the fused client's location tasks (location.LocationFetcher). */
object TaskAwaiter {
    /** The task's location; cancelling the awaiting coroutine cancels the request through source. */
    suspend fun awaitCurrentLocation(task: Task<*>, source: CancellationTokenSource): Location? =
        task.await(source) as Location?

    /** The task's location, or fallback when it does not complete within timeoutMillis. */
    suspend fun awaitWithTimeout(task: Task<*>, timeoutMillis: Long, fallback: Location?): Location? {
        val completed = withTimeoutOrNull(timeoutMillis) { Result.success(task.await() as Location?) }
        return if (completed == null) fallback else completed.getOrNull()
    }
}
