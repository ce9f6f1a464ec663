package ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.SystemClock

/** Reads a BLE scan result; a failing read gives null (app/bluetooth/scan/ScanResultMapper). */
object ScanResultCompat {
    fun device(result: ScanResult): BluetoothDevice? = runCatching { result.device }.getOrNull()

    fun scanRecord(result: ScanResult): ScanRecord? = runCatching { result.scanRecord }.getOrNull()

    fun rssi(result: ScanResult): Int? = runCatching { result.rssi }.getOrNull()

    /** The result's time since boot as wall-clock milliseconds; null when the result carries none. */
    fun timestampMillis(result: ScanResult): Long? {
        val nanos = runCatching { result.timestampNanos }.getOrNull() ?: return null
        if (nanos <= 0L) return null
        return System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() - nanos) / 1_000_000L
    }
}
