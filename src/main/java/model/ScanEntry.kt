package model

/** One Wi-Fi access point or Bluetooth device seen by a scan (app/bluetooth/scan/ScanResultMapper). */
data class ScanEntry(
    val id: Long,
    val timestamp: Long,
    val address: String?,
    val name: String?,
    val signal: Int?,
    val kind: String,
    val sessionId: Long?,
    val detectedAt: Long,
    val receivedAt: Long,
    val active: Boolean,
    val extra: String?,
)
