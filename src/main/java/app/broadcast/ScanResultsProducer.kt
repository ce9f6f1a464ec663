/*
 * Bridges a background producer and a flow collector through a shared channel:
 * ReceiverFlowCollector is launched in the given scope to fill it, then this call drains it.
 */
package app.broadcast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import config.ScanRequest

class ScanResultsProducer(
    private val flowCollector: FlowCollector<List<WifiScanResult>>,
    private val channel: Channel<List<WifiScanResult>>,
    private val scanner: ScanRepository,
    private val settings: ScanRequest,
    private val intervalMs: Long,
) {
    suspend fun produce(scope: CoroutineScope) {
        scope.launch(
            block = ReceiverFlowCollector(
                scanner = scanner,
                settings = settings,
                intervalMs = intervalMs,
                channel = channel
            )
        )
        // Consumes the channel, so this returns only once the channel closes, and the channel
        // cannot be collected again.
        flowCollector.emitAll(channel)
    }
}
