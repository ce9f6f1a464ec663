/*
 * Each produce call wires a new channel and ScanResultsProducer to the caller's collector.
 */
package app.broadcast

import kotlinx.coroutines.TimeoutKt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import config.ScanRequest

/**
 * Forwards scan results from a buffered channel to the collector, limited to [timeoutMs].
 */
class TimedScanProducer(
    private val timeoutMs: Long,
    private val scanner: ScanRepository,
    private val settings: ScanRequest,
    private val intervalMs: Long
) {
    suspend fun produce(collector: FlowCollector<List<WifiScanResult>>) {
        // A fresh buffered channel per call lets the launched collector queue several lists ahead
        // of the consumer, and no state carries over between calls.
        val channel: Channel<List<WifiScanResult>> = Channel(Channel.BUFFERED)

        // The block's receiver is passed to produce as the scope that launches
        // ReceiverFlowCollector, making it a child of this block.
        TimeoutKt.d(
            timeMillis = timeoutMs,
            block = {
                val producer = ScanResultsProducer(
                    flowCollector = collector,
                    channel = channel,
                    scanner = scanner,
                    settings = settings,
                    intervalMs = intervalMs
                )
                producer.produce(this)
            }
        )
    }
}
