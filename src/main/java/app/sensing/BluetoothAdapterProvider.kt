package app.sensing

import android.bluetooth.BluetoothAdapter

/** The device's default Bluetooth adapter, or null when there is none or it cannot be reached. */
class BluetoothAdapterProvider private constructor() : () -> BluetoothAdapter? {
    @Suppress("DEPRECATION")
    override fun invoke(): BluetoothAdapter? = runCatching { BluetoothAdapter.getDefaultAdapter() }.getOrNull()

    companion object {
        @JvmField
        val instance = BluetoothAdapterProvider()
    }
}
