/*
 * Probes for Android at run time without a hard dependency. isMainLooperAvailable looks up
 * Looper.getMainLooper by reflection, and newAndroidComponents creates AndroidComponentsImpl
 * through its public no-argument constructor.
 */
package eventbus.android;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class AndroidComponentsLoader {
    public static boolean hasAndroidComponents() {
        try {
            // Keeps the ClassNotFoundException catch legal; reading the field loads the class.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int probe = AndroidComponentsImpl.d;
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static AndroidComponents newAndroidComponents() {
        try {
            int probe = AndroidComponentsImpl.d;
            // Any Throwable, including a missing class, produces null instead of an exception.
            return (AndroidComponents) AndroidComponentsImpl.class.getConstructor(null).newInstance(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isMainLooperAvailable() {
        boolean available;
        try {
            Method getMainLooper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper");
            // getMainLooper is static, hence the null receiver. A non-null looper counts as
            // available, and each caught reflection failure counts as unavailable.
            available = getMainLooper.invoke((Object) null) != null;
        } catch (ClassNotFoundException e) {
            available = false;
        } catch (NoSuchMethodException e) {
            available = false;
        } catch (IllegalAccessException e) {
            available = false;
        } catch (InvocationTargetException e) {
            available = false;
        }

        return available;
    }
}
