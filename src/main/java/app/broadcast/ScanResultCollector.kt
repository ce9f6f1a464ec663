/*
 * Converts one batch of BLE scan results into entries and sends them as a single list. Every
 * result in the batch is stamped with one clock reading.
 */
package app.broadcast

import android.bluetooth.le.ScanResult
import app.bluetooth.scan.fromBleScan
import model.ScanEntry
import config.ScanRequest
import app.request.SensorCropBlock
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

internal suspend fun collectScanResults(
    scanner: ScanRepository,
    scanResults: List<ScanResult>,
    channel: ProducerScope<List<ScanEntry>>,
    lock: Mutex,
    request: ScanRequest,
    maxAgeMillis: Long
) {
    val collection = ArrayList<ScanEntry>()
    val receivedAt = scanner.clock()
    scanResults.forEach { scanResult ->
        lock.lock()
        val entry = try {
            fromBleScan(
                scanResult,
                receivedAt,
                scanner.settings.referenceMillis,
                maxAgeMillis,
                true,
                "crop_right",
                SensorCropBlock(request.config),
                System.currentTimeMillis()
            )
        } catch (e: SecurityException) {
            null
        } finally {
            lock.unlock()
        }
        if (entry != null) {
            collection.add(entry)
        }
    }
    if (collection.isNotEmpty()) {
        // trySend does not suspend, so a batch is lost if the channel is full or closed. An empty
        // batch is never sent.
        channel.trySend(collection)
    }
}
