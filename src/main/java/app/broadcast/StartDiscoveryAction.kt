/*
 * Starts Bluetooth discovery only when the scan policies include ZeroArgSingletonB and the shared
 * adapter exists and is enabled; any exception is logged through ErrorReporter instead of thrown.
 */
package app.broadcast

import app.config.ErrorReporter
import app.db2.ZeroArgSingletonB
import bluetooth.BluetoothHolder

class StartDiscoveryAction(
    private val scanner: ScanRepository
) : Function0<Unit> {
    override fun invoke() {
        if (!scanner.settings.policies.contains(ZeroArgSingletonB)) return
        val result = runCatching {
            val value = BluetoothHolder.adapter.value
            if (value?.isEnabled == true) {
                BluetoothHolder.adapter.value?.startDiscovery()
            }
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            ErrorReporter.log(exception)
        }
    }
}
