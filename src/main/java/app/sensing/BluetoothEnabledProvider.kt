package app.sensing

import android.bluetooth.BluetoothAdapter

/** Whether the device's Bluetooth adapter is present and switched on (BluetoothDeviceHelper's check before reading a device). */
class BluetoothEnabledProvider private constructor() : () -> Boolean {
    override fun invoke(): Boolean =
        runCatching { (BluetoothDeviceHelper.lazyPermissionCheck.value as BluetoothAdapter?)?.isEnabled == true }
            .getOrDefault(false)

    companion object {
        @JvmField
        val instance = BluetoothEnabledProvider()
    }
}
