package compat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation

/** PreMarshmallowCheck's blocking step (before API 23 only): takes and releases the check's lock. */
class CompatLockBlock(private val lock: Mutex, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lock.lock()
        lock.unlock()
    }
}
