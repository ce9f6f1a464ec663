/*
 * Reloads every page keyed in the manager's page map, starting one concurrent load per page id.
 */
package app.renrorex.sync

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class ClearCacheAndRefresh(
	private val repository: SyncManager,
) : suspend () -> Unit {

	override suspend fun invoke() {
		// The scope returns only after every load finishes, and one failing load cancels the
		// others.
		coroutineScope {
			repository.pages.value.keys.map { pageId ->
				async { repository.worker.load(stationRequest(repository.context, pageId)) }
			}.awaitAll()
		}
	}
}
