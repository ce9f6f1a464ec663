/*
 * Returns the device's last Wi-Fi scan results, or an empty list when location or Wi-Fi state
 * permission is missing, the manager is null, or reading throws.
 */
package app.broadcast

import android.Manifest
import android.net.wifi.ScanResult
import app.config.PermissionChecker
import services.wifiManager

class ReadScanResultsAction(
    private val scanner: ScanRepository
) {
    suspend operator fun invoke(): List<ScanResult> {
        val permission = PermissionChecker.has(scanner.context, Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionChecker.has(scanner.context, Manifest.permission.ACCESS_WIFI_STATE)
        if (!permission) return emptyList()
        val mgr = runCatching { wifiManager(scanner.context)?.scanResults }.getOrNull()
        return mgr ?: emptyList<ScanResult>()
    }
}
