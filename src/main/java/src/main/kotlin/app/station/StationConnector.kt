/*
 * Bridges the callback-based loader to a suspending call: awaitConnection suspends until the
 * loader callback delivers an ExtractResult, and cancels the loader if the coroutine is cancelled.
 */
package app.station

import app.renrorex.models.Station
import garnorix.models.ExtractResult
import app.loader.LoaderBase
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object StationConnector {
    suspend fun awaitConnection(
        loader: LoaderBase,
        station: Station,
    ): ExtractResult? {
        return suspendCancellableCoroutine { continuation ->
            loader.setCallback { result, _, _ -> continuation.resume(result) }
            connect(loader, station)
            continuation.invokeOnCancellation {
                loader.cancel()
            }
        }
    }

    fun connect(
        loader: LoaderBase,
        station: Station,
    ): Boolean {
        return loader.start(station.url, station.referer.orEmpty())
    }
}
