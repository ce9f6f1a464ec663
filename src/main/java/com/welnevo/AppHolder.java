package com.welnevo;

import android.app.Application;

/**
 * The application the running measurement works for, set when a test starts.
 */
public final class AppHolder {
    public static Application application;

    private AppHolder() {
    }
}
