/*
 * Keeps the newest timestamp per composite key, built from the item key, mode value and suffix, so
 * sync batches can be split by distance from it. recordLatest stores each group's largest
 * timestamp, filterRecent compares items against the stored values, and a Mutex guards the shared
 * map across suspending callers.
 */
package app.sync

import app.models.SyncItem
import app.data.ItemSuffixes
import app.db2.Mode
import app.ids.ItemIdResolver
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

class RecencyTracker(
    val idOf: (SyncItem) -> String,
    val timestampOf: (SyncItem) -> Long
) {
    constructor(resolver: ItemIdResolver) : this(resolver, ItemSelector.SELECTOR)

    private val latest = mutableMapOf<String, Long>()
    private val mutex = Mutex()
    private val latestOf = TimestampLookup(this)

    // Returns null when no timestamp has been recorded for the key yet.
    suspend fun isRecent(key: String, mode: Mode, suffix: String, timestamp: Long, tolerance: Long): Boolean? {
        val fullKey = makeKey(key, mode, suffix)
        return mutex.withLock {
            val currentTimestamp = latest[fullKey] ?: return@withLock null
            // Example: stored 1000, timestamp 1004, tolerance 5 gives 4 >= 5, false; a difference
            // equal to the tolerance gives true.
            abs(currentTimestamp - timestamp) >= tolerance
        }
    }

    suspend fun filterRecent(items: List<SyncItem>, tolerance: Long): Pair<List<SyncItem>, List<SyncItem>> {
        val accepted = mutableListOf<SyncItem>()
        val undecided = mutableListOf<SyncItem>()
        // Unrecorded keys go to the second list; false results land in neither list.
        items.forEach { item ->
            when (isRecent(item.key, item.mode, idOf(item), timestampOf(item), tolerance)) {
                null -> undecided.add(item)
                true -> accepted.add(item)
                else -> Unit
            }
        }
        return Pair(accepted, undecided)
    }

    suspend fun recordLatest(items: List<SyncItem>) = if (items.isNotEmpty()) {
        items.groupBy { makeKey(it.key, it.mode, ItemSuffixes.suffixOf(it)) }
            .mapNotNull { (k, s) -> k to s.maxByOrNull(timestampOf).let(latestOf) }
            .toMap()
            .forEach { (key, ts) ->
                if (ts != null) {
                    // Writes when the key is absent or ts is strictly greater, so equal or older
                    // values never overwrite.
                    mutex.withLock { if (latest[key]?.let { ts > it } != false) latest[key] = ts }
                }
            }
    } else Unit

    companion object {
        private fun makeKey(prefix: String, mode: Mode, suffix: String): String {
            return "$prefix${mode.value}$suffix"
        }
    }
}
