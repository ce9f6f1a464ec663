package app.broadcast

import config.ScanRequest
import kotlinx.coroutines.flow.FlowCollector
import model.ScanEntry

/** ScanRepository's Wi-Fi source: the recent scan if there is one, else a live scan (ScanResultsLoader). */
class WifiScanProducer(
    private val scanner: ScanRepository,
    private val request: ScanRequest,
    private val timeoutMillis: Long,
) : suspend (FlowCollector<List<ScanEntry>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ScanEntry>>) {
        ScanResultsLoader(scanner, request, timeoutMillis).load(collector)
    }
}
