/*
 * Maps each result from the repository's fetcher through fromWifiScan when a scan broadcast is
 * handled, pairing the caller's timestamp with the scan time fixed at construction.
 */
package app.broadcast

import android.content.Intent
import config.ScanRequest
import app.bluetooth.scan.fromWifiScan
import model.ScanEntry as WifiScanResult

class ScanResultMapper(
    private val scanner: ScanRepository,
    private val settings: ScanRequest,
    private val scanTimeMillis: Long
) {
    suspend fun map(intent: Intent, timestampMillis: Long): List<WifiScanResult> {
        return scanner.fetcher()
            .map { result ->
                val resultsLimit = scanner.settings.timeoutMillis
                val nowMillis = System.currentTimeMillis()
                val onlyResultsFromLastScan = scanner.settings.isEnabled

                fromWifiScan(result, timestampMillis, resultsLimit, scanTimeMillis, true, nowMillis, onlyResultsFromLastScan)
            }
    }
}
