package ma;

import android.content.Context;
import android.os.Bundle;

/**
 * Loads the stored start configuration: deployment key, API key and referrer.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static Bundle load(Context context) {
        String file = PrefsNames.getPrefsFileName(context);
        Bundle config = new Bundle();
        config.putString("deploymentKey", PrefsNames.getDeploymentKey(context));
        config.putString("apiKey", PrefsNames.getString(context, file, "com.default.apikey"));
        config.putString("referrer", PrefsNames.getString(context, file, "com.default.r1"));
        return config;
    }
}
