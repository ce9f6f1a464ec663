package app.editor

import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.w
import app.data.TrackPoint
import app.player.stats.MediaStats
import kotlin.math.abs

/**
 * Queries track points for the owner's settings and returns the one nearest to a target timestamp.
 */
class NearestTimestampSearch(
    private val owner: EditorRepository,
    private val targetTime: Long,
) {
    /**
     * Collects stats and finds the timed value closest to [targetTime].
     */
    suspend operator fun invoke(): TrackPoint? {
        val source = owner.settings
        val stats = MediaStats(
            song = source.seekMs,
            position = .0f,
            duration = source.retries,
            bufferedPosition = source.seekMs,
            bitrate = 0L,
            trackType = source.quality,
            trackName = null,
        )
        // A null query result means no points, so nothing is returned.
        val points = owner.context.query(stats).h(StatsCollector()).w() as List<TrackPoint>?
            ?: return null

        // With no points there is nothing to compare, so the answer is null rather than an
        // exception.
        if (points.isEmpty()) return null

        var nearest = points.first()
        var minDiff = abs(nearest.durationMillis - targetTime)

        for (i in 1..<points.size) {
            val point = points[i]
            val diff = abs(point.durationMillis - targetTime)
            // The strict comparison keeps the earlier point on ties. For a target of 1000, points
            // at 900 and 1100 both differ by 100, so the one at 900 is kept if it comes first.
            if (minDiff > diff) {
                nearest = point
                minDiff = diff
            }
        }

        return nearest
    }
}
