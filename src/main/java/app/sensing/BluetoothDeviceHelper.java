/*
 * Reads a BluetoothDevice from an Intent extra, and reads a device's address, name and type. Each
 * read sits in a try that catches every Throwable. Both the value and the caught Throwable
 * (through v_2.a) are passed to u_2.b, and u_2.g decides whether null is returned in place of the
 * value. Name and type are read only when permissionCheck.invoke() yields true; otherwise they are
 * null and the device is not queried.
 */
package app.sensing;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;

import ke.u_2;
import ke.v_2;

/** Reads Bluetooth device data; any failure yields null. */
  public abstract class BluetoothDeviceHelper {
    /**
     * The result is cast and unboxed as a Boolean before getName and getType are called; a null
     * result would throw while unboxing and end up in the catch.
     */
    public static final BluetoothEnabledProvider permissionCheck = BluetoothEnabledProvider.instance;
    public static final ke.m_2 lazyPermissionCheck = ke.n_2.b(BluetoothAdapterProvider.instance);

    public static final  BluetoothDevice getBluetoothDeviceExtra(Intent receiverIntent) {
        Object bluetoothDeviceOrNull;
        // Holds the running SDK level. From 33 the class-typed getParcelableExtra overload is
        // used; below 33, the untyped overload is used with a cast.
        int apiLevelTiramisu = Build.VERSION.SDK_INT;
        try{
            u_2.a_2 unusedAppResult = u_2.b;
            bluetoothDeviceOrNull = u_2.b(
                apiLevelTiramisu >= 33?
                    receiverIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class): (BluetoothDevice)
                    receiverIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE")
            );
        }catch(Throwable checkableException){
            u_2.a_2 unusedDanger = u_2.b;
            bluetoothDeviceOrNull = u_2.b(v_2.a(checkableException));
        }
        return (BluetoothDevice) (u_2.g(bluetoothDeviceOrNull)? null : bluetoothDeviceOrNull);
    }

    public static final  String getDeviceAddress(BluetoothDevice checkableDevice) {
        Object checkableMac;
        try{
            u_2.a_2 unusedAppResult = u_2.b;
            // A null device throws NullPointerException inside the try, so it is handled like any
            // other failure.
            checkableMac = u_2.b(checkableDevice.getAddress());
        }catch(Throwable checkableException){
            u_2.a_2 unusedAppResult = u_2.b;
            checkableMac = u_2.b(v_2.a(checkableException));
        }
        return (String) (u_2.g(checkableMac)? null : checkableMac);
    }

    public static final  String getDeviceName(BluetoothDevice checkableDevice) {
        Object checkableName;
        try{
            u_2.a_2 unusedAppResult = u_2.b;
            String nameOrNull =
                (Boolean) permissionCheck.invoke()? checkableDevice.getName(): null;
            checkableName = u_2.b(nameOrNull);
        }catch(Throwable checkableException){
            u_2.a_2 unusedAppResult = u_2.b;
            checkableName = u_2.b(v_2.a(checkableException));
        }
        return (String) (u_2.g(checkableName)? null : checkableName);
    }

    public static final  Integer getDeviceType(BluetoothDevice checkableDevice) {
        Object checkableType;
        try{
            u_2.a_2 unusedAppResult = u_2.b;
            // The inner try covers the permission check and getType; the outer try covers passing
            // that result through u_2.g and u_2.b a second time.
            try{
                Object typeOrNull =
                    (Boolean) permissionCheck.invoke()?
                        Integer.valueOf(
                            checkableDevice.getType())
                        : null;
                checkableType = u_2.b(typeOrNull);
            }catch(Throwable checkableException){
                u_2.a_2 unusedAppResult1 = u_2.b;
                checkableType = u_2.b(v_2.a(checkableException));
            }
            checkableType = u_2.b(
                (Integer) (u_2.g(checkableType)? null : checkableType)
            );
        }catch(Throwable checkableException){
            u_2.a_2 unusedAppResult = u_2.b;
            checkableType = u_2.b(v_2.a(checkableException));
        }
       return (Integer) (u_2.g(checkableType)? null : checkableType);
    }
}
