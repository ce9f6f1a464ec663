package app.component

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Returns [result] unchanged. For a failed result it first checks that the calling
 * coroutine is still active, so a cancellation is thrown instead of the failure being returned.
 */
suspend fun <T> runInScope(result: Result<T>): Result<T> {
    // Only failed results pay for the scope; a success is returned without a cancellation check.
    if (result.exceptionOrNull() != null) {
        // ensureActive throws CancellationException when the caller was cancelled.
        coroutineScope {
            ensureActive()
        }
    }
    return result
}
