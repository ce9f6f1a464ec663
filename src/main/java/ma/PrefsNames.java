package ma;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's preference files and the keys of the start path. A null file name means the file
 * shared by the SDKs of the family (ids, keys and retry counters).
 */
public final class PrefsNames {
    public static final String SHARED_FILE = "TUSharedPreferences";
    public static final String PREFS_FILE = "TUSDKPreferences";
    public static final String DEVICE_INFO_FILE = "TUDeviceInfo";

    private static volatile List<String> orderedSdkIds;

    private PrefsNames() {
    }

    public static String getPrefsFileName(Context context) {
        return PREFS_FILE;
    }

    public static String getSharedPrefsName(Context context) {
        return context.getPackageName() + "_tusdk";
    }

    public static String getPreferencesName(Context context) {
        return DEVICE_INFO_FILE;
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getApplicationContext()
                .getSharedPreferences(file == null ? SHARED_FILE : file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).commit();
    }

    public static int getActiveSdkId(Context context) {
        return parseInt(getString(context, null, "ActiveSDKIdPref"));
    }

    public static void setActiveSdkId(Context context, int sdkId) {
        putString(context, null, "ActiveSDKIdPref", String.valueOf(sdkId));
    }

    public static int getLastRunningSdkId(Context context) {
        return parseInt(getString(context, getPrefsFileName(context), "LastRunningSDKIdPref"));
    }

    public static void setLastRunningSdkName(Context context, String name) {
        putString(context, getPrefsFileName(context), "LastRunningSDKNamePref", name);
    }

    public static void setLastFailTime(Context context, String time) {
        putString(context, getPrefsFileName(context), "com.default.Last_SDK_Fail_Time", time);
    }

    public static String getDeploymentKey(Context context) {
        return getString(context, null, "lastKnownDKKey");
    }

    /**
     * The ids of the SDKs that have initialised on this device, in priority order.
     */
    public static ArrayList<String> getInitializationSdkIds(Context context) {
        String joined = getString(context, getPrefsFileName(context), "InitializationSDKIdList");
        ArrayList<String> ids = new ArrayList<>();
        if (joined != null && !joined.isEmpty()) {
            Collections.addAll(ids, joined.split(","));
        }
        return ids;
    }

    public static String joinIds(List<String> ids) {
        return TextUtils.join(",", ids);
    }

    public static void refreshSdkIds(Context context) {
        orderedSdkIds = Collections.unmodifiableList(getInitializationSdkIds(context));
    }

    public static List<String> getOrderedSdkIds(Context context) {
        if (orderedSdkIds == null) {
            refreshSdkIds(context);
        }
        return orderedSdkIds;
    }

    public static boolean isDataCollectionEnabled(Context context) {
        return Boolean.parseBoolean(getString(context, getPrefsFileName(context), "com.default.dce"));
    }

    /**
     * The SDK runs only where JobScheduler is available.
     */
    public static boolean isEnvironmentReady() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Clears the SDK's own file; the stored API key, referrer and collection flag go with it.
     */
    public static void resetPreferences(Context context) {
        prefs(context, getPrefsFileName(context)).edit().clear().commit();
        orderedSdkIds = null;
    }

    private static int parseInt(String value) {
        if (value == null || value.isEmpty()) {
            return -1;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
