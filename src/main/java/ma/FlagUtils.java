package ma;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.welnevo.sdk.framework.AnaSDKService;

public final class FlagUtils {
    /** Version of the stored flag layout. */
    public static final int version = 1;

    private FlagUtils() {
    }

    public static boolean isDeviceSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Whether the app's manifest declares the service (enabled or not).
     */
    public static boolean isServiceDeclared(Context context, Class<?> service) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, service),
                    PackageManager.MATCH_DISABLED_COMPONENTS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Records this app's SDK id and enables the SDK's service again.
     */
    public static void registerSdk(Context context, int sdkId) {
        PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "RegisteredSDKId", String.valueOf(sdkId));
        setServiceEnabled(context, true);
    }

    public static void setServiceEnabled(Context context, boolean enabled) {
        PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "com.default.service_enabled", String.valueOf(enabled));
        try {
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, AnaSDKService.class),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (RuntimeException e) {
            e.getMessage();
        }
    }

    /**
     * A Boolean is returned as is, a String is parsed, anything else gives the default.
     */
    public static boolean toBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }
}
