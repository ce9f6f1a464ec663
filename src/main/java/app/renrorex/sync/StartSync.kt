package app.renrorex.sync

import app.config.ErrorLogger
import app.player.stats.MediaStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

internal class StartSync(private val repository: SyncManager) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {

		scope.launch { repository.refreshStations() }
		scope.launch {
			val s = repository.settings
			// A disabled TTL means no periodic refresh at all.
			if (!isEnabled(s.ttlMs)) return@launch
			val mutex = Mutex()

			suspend fun refresh() {
				// A tick arriving mid-scan is skipped, not queued, so at most one scan runs.
				if (mutex.isLocked) return // drop ticks while a scan is in flight
				mutex.withLock {
					// When the newest stored entry is younger than the TTL nothing
					// is loaded and an empty list is published. Otherwise the first
					// page is loaded and its first entry is published.
					val newestStation = repository.client.store.query(1)
						.maxByOrNull { it.durationMillis }
					// With an empty store the newest entry is null, so a load always happens.
					val firstStation = if (newestStation != null &&
						System.currentTimeMillis() - newestStation.durationMillis < s.ttlMs
					)
						null
					else {
						// A load that takes longer than the TTL gives up with null.
						withTimeoutOrNull(s.ttlMs) {
							// Only the first entry of the first emitted page is kept; an empty
							// flow or page yields null.
							repository.loadPageFlow(
								MediaStats(
									windowMs = 0L,
									volume = 0f,
									widthPx = s.retryCount,
									startPositionMs = 0L,
									endPositionMs = 0L,
									bitrate = 1,
									timeoutMs = s.ttlMs
								)
							).firstOrNull()?.firstOrNull()
						}
					}
					// Publishes on every tick, an empty list when nothing fresh was loaded.
					repository.worker.publish(listOfNotNull(firstStation))
				}
			}

			// Any success from either source triggers a refresh; mapLatest cancels a running
			// refresh when a newer success arrives.
			merge(
				repository.repository.fetchAll(),
				repository.repository.fetchById(10796L)
			)
				.flattenConcat()
				.filterIsInstance<Success<*>>()
				.mapLatest { refresh() }
				.catch { e -> ErrorLogger.report(e) }
				.collect()
		}
	}
}
