/*
 * Requests a Wi-Fi scan only when CHANGE_WIFI_STATE is granted and the policies contain
 * ZeroArgSingletonC. A null WifiManager skips the request, and any exception is caught and
 * discarded.
 */
package app.broadcast

import android.Manifest
import app.config.PermissionChecker
import app.db2.ZeroArgSingletonC
import services.wifiManager

class StartWifiScanAction(
    private val scanner: ScanRepository
) : Function0<Unit> {
    override fun invoke() {
        runCatching<Unit> {
            if (!PermissionChecker.has(scanner.context, Manifest.permission.CHANGE_WIFI_STATE)) return@runCatching
            if (!scanner.settings.policies.contains(ZeroArgSingletonC.INSTANCE)) return@runCatching
            wifiManager(scanner.context)?.startScan()
        }
    }
}
