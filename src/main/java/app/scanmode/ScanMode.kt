package app.scanmode

/** The scan sources ScanRepository merges; ScanConfig.modes names those that run. */
sealed class ScanMode

/** Bluetooth LE scan. */
object BleScan : ScanMode()

/** Classic Bluetooth discovery (ACTION_FOUND broadcasts). */
object ClassicDiscovery : ScanMode()

/** Wi-Fi scan results. */
object WifiScan : ScanMode()
