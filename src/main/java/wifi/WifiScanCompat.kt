package wifi

import android.net.wifi.ScanResult
import android.os.SystemClock

/** Reads a Wi-Fi scan result (app/bluetooth/scan/ScanResultMapper). */
object WifiScanCompat {
    /** The result's time since boot (microseconds) as wall-clock milliseconds; null when the result carries none. */
    fun timestampMillis(result: ScanResult): Long? {
        val micros = runCatching { result.timestamp }.getOrNull() ?: return null
        if (micros <= 0L) return null
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - micros / 1000L)
    }
}
