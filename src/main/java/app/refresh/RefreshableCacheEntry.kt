package app.refresh

import app.cache.Identifiable
import app.core.AppScope
import app.database.DatabaseHolder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cached entry wrapper that can trigger a refresh when it becomes stale.
 */
data class RefreshableCacheEntry(
    private val key: Long,
    private val staleAfterMillis: Long,
    private val retainOnError: Boolean,
    private val backgroundRefresh: Boolean,
    private val scope: AppScope,
    private val onRefresh: suspend () -> Unit,
) {
    @Volatile
    private lateinit var entry: Identifiable

    @Volatile
    private var refreshing: Boolean = false

    private val storage = (scope as DatabaseHolder).database().pageStore()

    private val mutex = Mutex()

    /**
     * Refreshes the entry when it is requested or older than [staleAfterMillis].
     */
    suspend fun refreshIfStale() {
        // The mutex serializes refreshes, so concurrent callers cannot store or refresh the same
        // entry twice at once.
        mutex.withLock {
            // Once a refresh has started, the in-memory entry is reused instead of reading
            // storage. A missing stored entry ends the call without refreshing.
            val entry = if (refreshing) this.entry else storage.delegate.find(key) ?: return

            // The age check is inclusive. With staleAfterMillis 60000, an entry updated exactly
            // 60000 ms ago is refreshed.
            val isRefreshNeeded =
                entry.refreshRequested || (System.currentTimeMillis() - entry.updatedAtMillis) >= staleAfterMillis
            if (!isRefreshNeeded) return

            refreshing = true
            this.entry.apply {
                refreshRequested = false
                updatedAtMillis = System.currentTimeMillis()
            }

            // In background mode the callback runs before the new timestamp is stored. Otherwise
            // the timestamp is stored first, so it persists even if the callback throws.
            if (backgroundRefresh) {
                onRefresh()
                storage.delegate.store(this.entry)
            } else {
                storage.delegate.store(this.entry)
                onRefresh()
            }
        }
    }

    // Keeps the identity-based string form instead of the generated one.
    override fun toString(): String = super.toString()
}
