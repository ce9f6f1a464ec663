package ma;

import android.content.Context;

/**
 * Reads the SDK's stored flags for one application context.
 */
public final class ContextHelper {
    private final Context context;

    private ContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ContextHelper getInstance(Context context) {
        return new ContextHelper(context);
    }

    /**
     * The stored data-collection flag, or null when it was never written.
     */
    public String getSdkEnabled() {
        return PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), "com.default.dce");
    }
}
