package app.sensing

import android.bluetooth.BluetoothAdapter

/** The device's Bluetooth adapter, looked up once (the same lazy value BluetoothDeviceHelper reads). */
object BluetoothAdapterHolder {
    @Suppress("UNCHECKED_CAST")
    val adapter: Lazy<BluetoothAdapter?> = BluetoothDeviceHelper.lazyPermissionCheck as Lazy<BluetoothAdapter?>
}
