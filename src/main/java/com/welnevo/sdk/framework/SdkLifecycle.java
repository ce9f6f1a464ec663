package com.welnevo.sdk.framework;

import android.app.Application;
import android.content.Context;

import com.welnevo.sdk.data.task.ConsentManager;

import ma.ConfigLoader;
import ma.PrefsNames;
import ma.SdkFlags;

/**
 * Starts and stops collection for the SDK service. Collection starts only with the user's consent
 * and with data collection enabled.
 */
public final class SdkLifecycle {
    /** Told when collection starts or stops; set by the running service job. */
    public interface SdkCallback {
        default void onCollectionChanged(boolean collecting) {
        }
    }

    public static volatile SdkCallback callback;
    /** True while collection runs in this process. */
    public static volatile boolean started;

    private SdkLifecycle() {
    }

    public static boolean isCollectionAllowed(Context context) {
        return ConsentManager.INSTANCE.isConsentGiven(context) && PrefsNames.isDataCollectionEnabled(context);
    }

    public static void startCollection(Context context) {
        Context appContext = context.getApplicationContext();
        if (!isCollectionAllowed(appContext)) {
            return;
        }
        if (!SdkFlags.enabled) {
            SdkManager.createSdkCore(ConfigLoader.load(appContext), (Application) appContext, true, true);
        }
        started = SdkFlags.enabled;
        SdkCallback current = callback;
        if (current != null) {
            current.onCollectionChanged(started);
        }
    }

    public static void stopCollection(Context context) {
        SdkManager.setCollecting(false);
        started = false;
        SdkCallback current = callback;
        if (current != null) {
            current.onCollectionChanged(false);
        }
    }

    /**
     * Creates the core again from the stored configuration.
     */
    public static void restart(Context context) {
        SdkFlags.enabled = false;
        SdkFlags.ready = false;
        startCollection(context);
    }
}
