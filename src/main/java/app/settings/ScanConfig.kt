package app.settings

import app.db2.BaseSingleton
import app.scanmode.ScanMode

/**
 * What app.broadcast.ScanRepository scans and how: modes are the sources that run; policies allow
 * starting a Wi-Fi scan (ZeroArgSingletonC) or a Bluetooth discovery (ZeroArgSingletonB); a Wi-Fi
 * scan older or newer than referenceMillis by more than maxAgeMillis is not used; ScanResultMapper
 * passes timeoutMillis and isEnabled on to each Wi-Fi entry (isEnabled leaves out the BSSID).
 */
data class ScanConfig(
    val modes: Set<ScanMode>,
    val policies: Set<BaseSingleton>,
    val lowPowerScan: Boolean,
    val referenceMillis: Long,
    val maxAgeMillis: Long,
    val timeoutMillis: Long,
    val isEnabled: Boolean,
)
