package data;

import android.content.Context;

/** The application context the elvatro SDK was started with (set by AudioContentProvider). */
public final class AppContextHolder {
    public static Context appContext;

    private AppContextHolder() {
    }
}
