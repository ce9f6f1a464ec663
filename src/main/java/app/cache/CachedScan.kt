package app.cache

import android.net.wifi.ScanResult

/** A batch of Wi-Fi scan results with the time that stands for all of them (app.broadcast.ScanRepository). */
data class CachedScan(
    val timestamp: Long,
    val results: List<ScanResult>,
)
