package app.broadcast

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import config.ScanRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import model.ScanEntry

/**
 * ScanRepository's BLE callback: each result, or batch of results, is parsed in the producer scope
 * under the shared mutex and sent on; a failed scan closes the flow with the error code.
 */
class ChannelScanCallback(
    private val scope: ProducerScope<List<ScanEntry>>,
    private val repository: ScanRepository,
    private val mutex: Mutex,
    private val request: ScanRequest,
    private val maxAgeMillis: Long,
) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        if (result == null) return
        // The time is read when the callback fires, so the launch queue delay does not shift it.
        val receivedAt = repository.clock()
        scope.launch { processScanResult(mutex, result, repository, request, receivedAt, maxAgeMillis, scope) }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        if (results == null) return
        scope.launch { collectScanResults(repository, results, scope, mutex, request, maxAgeMillis) }
    }

    override fun onScanFailed(errorCode: Int) {
        scope.close(Throwable(errorCode.toString()))
    }
}
