/*
 * Saves stations through the client's store and returns saveAll's result, or an empty list on
 * empty input or any thrown error.
 */
package app.renrorex.sync

import app.data.TrackPoint

internal class StoreStationsLambda(
	private val repository: SyncManager,
) : (List<TrackPoint>) -> List<TrackPoint> {

	override fun invoke(stations: List<TrackPoint>): List<TrackPoint> {
		if (stations.isEmpty()) return emptyList()
		return runCatching { repository.client.store.saveAll(stations) }.getOrNull()
			.orEmpty()
	}
}
