/*
 * Delivers Wi-Fi scan results to a flow collector, using the repository's cached scan when there
 * is one and otherwise listening for scan-result broadcasts. On the cached path, every cached
 * result is mapped through fromWifiScan and emitted once as a single list. On the broadcast path,
 * which needs CHANGE_WIFI_STATE, a ReceiverRegistrar combines a ScanReceiver with a
 * ScanResultMapper and becomes the body of a callbackFlow, whose lists are then forwarded.
 */
package app.broadcast

import android.Manifest
import android.net.wifi.WifiManager
import reporting.ErrorReporter
import app.config.PermissionChecker
import app.cache.CachedScan
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import config.ScanRequest
import app.bluetooth.scan.fromWifiScan
import model.ScanEntry as WifiScanResult

class ScanResultsLoader(
    private val scanner: ScanRepository,
    private val settings: ScanRequest,
    private val timestampMillis: Long
) {
    suspend fun load(collector: FlowCollector<List<WifiScanResult>>) {
        // A null cache selects the broadcast path below.
        val cachedScan: CachedScan? = scanner.awaitLatest()
        if (cachedScan != null) {
            val results = cachedScan.results
            val scanTimestampMillis = cachedScan.timestamp

            // runCatching wraps the whole map, so a single failing entry discards the entire list
            // rather than just that entry.
            val mappedResults = runCatching {
                results.map { info ->
                    val tsMillis = System.currentTimeMillis()
                    val resultsLimit = scanner.settings.timeoutMillis
                    val timestampMillis = System.currentTimeMillis()
                    val onlyResultsFromLastScan = scanner.settings.isEnabled
                    fromWifiScan(
                        info,
                        tsMillis,
                        resultsLimit,
                        scanTimestampMillis,
                        true,
                        timestampMillis,
                        onlyResultsFromLastScan
                    )
                }
            }

            mappedResults.exceptionOrNull()?.let { ErrorReporter.report(it) }
            val cachedMapping = mappedResults.getOrNull() ?: emptyList()

            // An empty cache or a failed mapping emits nothing at all, not an empty list.
            if (cachedMapping.isNotEmpty()) {
                collector.emit(cachedMapping)
            }
        } else {
            // Without this permission load returns having emitted nothing.
            val hasPermission = PermissionChecker.has(scanner.context, Manifest.permission.CHANGE_WIFI_STATE)
            if (hasPermission) {
                val receiver = scanner.receiver
                val receiverCallback = ScanReceiver(scanner = scanner)
                val mapper = ScanResultMapper(
                    scanner = scanner,
                    settings = settings,
                    scanTimeMillis = timestampMillis
                )
                val registrar = ReceiverRegistrar(
                    action = WifiManager.SCAN_RESULTS_AVAILABLE_ACTION,
                    scanner = scanner,
                    receiver = receiverCallback,
                    intentMapper = mapper::map,
                    receiverHost = receiver
                )
                val receiverFlow = callbackFlow(block = registrar)
                // emitAll keeps forwarding each list the callbackFlow produces until that flow
                // completes or the caller is cancelled.
                collector.emitAll(receiverFlow)
            }
        }
    }
}
