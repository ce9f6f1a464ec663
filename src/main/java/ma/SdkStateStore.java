package ma;

import android.content.Context;

/**
 * Stores the SDK's run state ("STARTING", "NOT_STARTED", "STOP" ...) and its settings.
 */
public final class SdkStateStore {
    public static final String SETTINGS_FILE = "TUSDKSettings";

    private SdkStateStore() {
    }

    public static void putState(Context context, String key, String state) {
        PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), key, state);
    }

    public static String getState(Context context) {
        return PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), "tut_sdk_state");
    }

    public static void putSetting(Context context, String key, ConsentValues value) {
        context.getApplicationContext().getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE)
                .edit().putInt(key, value.code).commit();
    }

    /**
     * A setting never written reads as UNKNOWN.
     */
    public static ConsentValues getSetting(Context context, String key) {
        return ConsentValues.fromCode(context.getApplicationContext()
                .getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE)
                .getInt(key, ConsentValues.UNKNOWN.code));
    }
}
