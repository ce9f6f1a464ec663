/*
 * Converts one BLE scan result into an entry under the given mutex and sends it as a one-element
 * list.
 */
package app.broadcast

import android.bluetooth.le.ScanResult
import app.bluetooth.scan.fromBleScan
import model.ScanEntry
import config.ScanRequest
import app.request.SensorCropBlock
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

internal suspend fun processScanResult(
    outerMutex: Mutex,
    result: ScanResult,
    scanner: ScanRepository,
    request: ScanRequest,
    startTimeMillis: Long,
    maxAgeMillis: Long,
    channel: ProducerScope<List<ScanEntry>>
) {
    // The mutex is released in finally. A SecurityException leaves no entry, so nothing is sent.
    outerMutex.lock()
    val entry = try {
        fromBleScan(
            result,
            startTimeMillis,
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
        outerMutex.unlock()
    }

    if (entry != null) {
        // trySend never suspends, and its failure result is ignored, so a full or closed channel
        // drops this entry.
        channel.trySend(listOf(entry))
    }
}
