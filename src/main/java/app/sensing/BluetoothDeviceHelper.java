/*
 * Pulls a BluetoothDevice out of a broadcast Intent and reads its address, name and type. Each
 * read is wrapped so that any Throwable becomes a kotlin Result failure, and that failure is then
 * returned as null. Name and type are read only when permissionCheck.invoke() returns true. A
 * caller therefore gets null both when that check fails and when the read throws, and cannot tell
 * the two apart.
 */
package app.sensing;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;

import kotlin.Result;
import kotlin.ResultKt;

/** Reads Bluetooth device data; any failure yields null. */
  public abstract class BluetoothDeviceHelper {
    /**
     * Invoked on each name or type read and cast to Boolean; a null or non-Boolean result throws
     * inside the try and so yields null.
     */
    public static final BluetoothEnabledProvider permissionCheck = BluetoothEnabledProvider.instance;
    /**
     * Built from BluetoothAdapterProvider.instance on first access of its value and reused after
     * that.
     */
    public static final kotlin.Lazy lazyPermissionCheck = kotlin.LazyKt.lazy(BluetoothAdapterProvider.instance);

    public static final  BluetoothDevice getBluetoothDeviceExtra(Intent receiverIntent) {
        Object bluetoothDeviceOrNull;
        // From API 33 the typed getParcelableExtra overload is used; older levels use the untyped
        // call and cast, and a missing extra gives null either way.
        int apiLevelTiramisu = Build.VERSION.SDK_INT;
        try{
            Result.Companion unusedAppResult = Result.Companion;
            bluetoothDeviceOrNull =
                apiLevelTiramisu >= 33?
                    receiverIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class): (BluetoothDevice)
                    receiverIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        }catch(Throwable checkableException){
            Result.Companion unusedDanger = Result.Companion;
            // Storing the Throwable as a Result.Failure lets the single return below map every
            // failure to null.
            bluetoothDeviceOrNull = ResultKt.createFailure(checkableException);
        }
        return (BluetoothDevice) (bluetoothDeviceOrNull instanceof Result.Failure? null : bluetoothDeviceOrNull);
    }

    public static final  String getDeviceAddress(BluetoothDevice checkableDevice) {
        Object checkableMac;
        try{
            Result.Companion unusedAppResult = Result.Companion;
            // The address is read without the permissionCheck gate that name and type go through.
            checkableMac = checkableDevice.getAddress();
        }catch(Throwable checkableException){
            Result.Companion unusedAppResult = Result.Companion;
            checkableMac = ResultKt.createFailure(checkableException);
        }
        return (String) (checkableMac instanceof Result.Failure? null : checkableMac);
    }

    public static final  String getDeviceName(BluetoothDevice checkableDevice) {
        Object checkableName;
        try{
            Result.Companion unusedAppResult = Result.Companion;
            String nameOrNull =
                (Boolean) permissionCheck.invoke()? checkableDevice.getName(): null;
            checkableName = nameOrNull;
        }catch(Throwable checkableException){
            Result.Companion unusedAppResult = Result.Companion;
            checkableName = ResultKt.createFailure(checkableException);
        }
        return (String) (checkableName instanceof Result.Failure? null : checkableName);
    }

    public static final  Integer getDeviceType(BluetoothDevice checkableDevice) {
        Object checkableType;
        try{
            Result.Companion unusedAppResult = Result.Companion;
            try{
                Object typeOrNull =
                    (Boolean) permissionCheck.invoke()?
                        Integer.valueOf(
                            checkableDevice.getType())
                        : null;
                checkableType = typeOrNull;
            }catch(Throwable checkableException){
                Result.Companion unusedAppResult1 = Result.Companion;
                checkableType = ResultKt.createFailure(checkableException);
            }
            // The inner failure is already collapsed to null here, so the final mapping below sees
            // only the Integer type or null.
            checkableType =
                (Integer) (checkableType instanceof Result.Failure? null : checkableType);
        }catch(Throwable checkableException){
            Result.Companion unusedAppResult = Result.Companion;
            checkableType = ResultKt.createFailure(checkableException);
        }
       return (Integer) (checkableType instanceof Result.Failure? null : checkableType);
    }
}
