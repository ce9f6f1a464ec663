/*
 * Pairs a tile request with a stream source into one StreamRequest and returns whatever the
 * owner's client router gives back.
 */
package flow

import routing.StreamRequest
import streams.StreamSource
import app.model.geo.TileRequest

class CombineActionJob(
    private val scope: LocationHolder,
    private val leftValue: TileRequest,
    private val rightValue: StreamSource
) {
    suspend operator fun invoke(): Any? {
        return scope.client.router.route(StreamRequest(leftValue, rightValue))
    }
}
