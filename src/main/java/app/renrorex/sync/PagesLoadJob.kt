package app.renrorex.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PagesLoadJob(
    private val manager: SyncManager
) {
    suspend fun run(scope: CoroutineScope) {
        // Snapshotting to a map fixes the page set before any job starts, and reading value
        // triggers lazy initialization.
        val inputs = manager.pages.value.toMap()

        val deferred = inputs.map { (pageIndex, request) ->
            scope.async {
                PageLoadJob(
                    manager = manager,
                    pageIndex = pageIndex,
                    request = request
                ).run()
            }
        }

        // Every page job runs concurrently; this returns only when all have finished.
        deferred.awaitAll()
    }
}
