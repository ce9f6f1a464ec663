package app.storage.prefs;

import android.content.SharedPreferences;

/** The elvatro database's key-value side store; ElvatroAppDb.initStores opens its prefs. */
public class PreferencesStore {
    public SharedPreferences prefs;
}
