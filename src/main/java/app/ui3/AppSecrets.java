package app.ui3;

import android.content.Context;

/**
 * The elvatro SDK's secret looked up by a hidden-string key (app/work/ElvatroDatabaseProvider's encryption
 * passphrase). The secret is not decoded here: no key answers, so the caller's own null check fails.
 */
public final class AppSecrets {
    private AppSecrets() {
    }

    public static String get(Context context, String key) {
        return null;
    }
}
