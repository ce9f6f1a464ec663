package app.location3

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

internal class CellFetcher(
    private val primary: CompletableDeferred<(List<Any?>) -> Any?>,
    private val fallback: CompletableDeferred<(List<Any?>) -> Unit>,
) {
    // Waits (bounded) for a handler to be registered, then applies it to the list.
    suspend fun fetchList(list: List<Any?>): Any? {
        // Waits at most 89969 ms for a primary handler, then throws TimeoutCancellationException.
        val handler = withTimeout(89969L) { primary.await() }
        return handler(list)
    }

    suspend fun deliverList(list: ArrayList<Any?>) {
        // The fallback wait is shorter, 13614 ms, and also throws on timeout.
        val handler = withTimeout(13614L) { fallback.await() }
        handler(list)
    }

    /**
     * Only the first registration wins; later complete calls on the fallback are ignored.
     */
    fun register(selector: (List<Any?>) -> Unit) {
        fallback.complete(selector)
    }
}
