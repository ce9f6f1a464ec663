/*
 * Queues incoming scan items and processes everything queued under a mutex. Items named in keys
 * that produce a key go through the cache and then one by one to entryProcessor; every other item
 * goes to batchHandler in one list. The returned count adds the positive processor results to the
 * size of that list.
 */
package app.sync2

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import queue.ItemQueue
import scan.ScanItem

class PageSyncer(
    private val keys: List<String>,
    private val batchHandler: suspend (MutableList<ScanItem>) -> Unit,
    private val entryProcessor: suspend (ScanItem) -> Long?
) {
    private val cache = mutableMapOf<String, CachedValue>()

    private val lock = Mutex()

    private val queue = ItemQueue(mutableListOf<ScanItem>())

    suspend fun sync(items: List<ScanItem>): Int {
        queue.addAll(items) // 添加到队列

        // A caller may drain items queued by concurrent callers, so a later caller can find the
        // queue empty and return 0.
        return lock.withLock {
            val all = queue.drain()
            if (all.isEmpty()) return@withLock 0

            val count = AtomicInteger()


            val mergedItems = all.filter { it.name in keys }
            val unmergedItems = all.filterNot { it.name in keys }.toMutableList()

            for (item in mergedItems) {
                val key = keyOf(item)
                if (key == null) {
                    unmergedItems += item
                    continue
                }

                val refined = applyCache(item) ?: continue
                val resultKey = entryProcessor(refined) ?: continue
                if (resultKey > 0L) {
                    count.incrementAndGet()
                    // Only positive results are counted and cached; null or non-positive results
                    // leave the cache unchanged.
                    cache[key] = CachedValue(resultKey, item.index)
                }
            }

            batchHandler(unmergedItems) // 批量处理非合并项

            count.addAndGet(unmergedItems.size) // 返回统计
        }
    }

    // 缓存命中时：索引绝对值更小则换用缓存的位置，否则丢弃该项
    private fun applyCache(item: ScanItem): ScanItem? {
        val key = keyOf(item) ?: return item
        val c = cache[key] ?: return item
        return if (item.index != null && c.index != null) {
            if (abs(item.index) < abs(c.index)) item.copy(position = c.value) else null
        } else item
    }

    companion object Companion {
        private fun keyOf(item: ScanItem): String? {
            // A null or blank prefix yields no key, so sync sends the item to batchHandler.
            val n = item.prefix.takeIf { it?.isNotBlank() == true } ?: return null
            return "${n}${item.suffix}${item.index}"
        }
    }
}
