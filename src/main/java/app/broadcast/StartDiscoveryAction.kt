/*
 * Starts Bluetooth device discovery only when the repository's policies contain ZeroArgSingletonB
 * and the shared adapter is present and enabled. Any exception thrown goes to ErrorReporter
 * instead of propagating.
 */
package app.broadcast

import reporting.ErrorReporter
import app.db2.ZeroArgSingletonB
import app.sensing.BluetoothAdapterHolder

class StartDiscoveryAction(
    private val scanner: ScanRepository
) : Function0<Unit> {
    override fun invoke() {
        if (!scanner.settings.policies.contains(ZeroArgSingletonB.INSTANCE)) return
        val result = runCatching {
            val value = BluetoothAdapterHolder.adapter.value
            if (value?.isEnabled == true) {
                BluetoothAdapterHolder.adapter.value?.startDiscovery()
            }
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            ErrorReporter.report(exception)
        }
    }
}
