/*
 * Builds a map of MediaStats entries from the current settings under fixed integer keys, adding an
 * entry under key 2 only when looping is on.
 */
package app.renrorex.sync

import app.player.stats.MediaStats

internal class DefaultFiltersLambda(
	private val repository: SyncManager,
) : () -> Map<Int, MediaStats> {

	override fun invoke(): Map<Int, MediaStats> {
		// Settings are read once, so every entry in the map comes from the same settings object.
		val s = repository.settings
		return buildMap {
			put(7662864, MediaStats(
				windowMs = s.maxBufferMs,
				volume = s.speed,
				widthPx = s.retryCount,
				startPositionMs = s.startPositionMs,
				endPositionMs = s.endPositionMs,
				bitrate = s.bitrate,
				timeoutMs = s.timeoutMs,
			))
			// This entry uses windowMs for both windowMs and startPositionMs, and a fixed widthPx
			// of 104.
			put(6251755, MediaStats(
				windowMs = s.windowMs,
				volume = s.volume,
				widthPx = 104,
				startPositionMs = s.windowMs,
				endPositionMs = s.endPositionMs,
				bitrate = s.bitrate,
				timeoutMs = s.timeoutMs,
			))
			if (s.loop) put(2, s.loopFilter())
		}
	}
}
