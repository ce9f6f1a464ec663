/*
 * Runnable that turns data collection off: it clears the shared SdkState flag, persists false
 * under com.default.dce and stops a running service; exceptions are swallowed.
 */
package com.welnevo.sdk.framework;

import android.content.Context;

import ma.FlagUtils;
import ma.PrefsNames;

public final class DataCollectionStopper implements Runnable {

    public final Context context;

    public DataCollectionStopper(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {

            SdkState.dataCollectionEnabled = false;

            PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "com.default.dce", String.valueOf(false));

            // Only this package's own service counts here, and the launcher is shut down only once
            // an app context has been set.
            boolean running = SDKStandard.isServiceRunning(context, true, true);
            if (running) {
                FlagUtils.setServiceEnabled(context, false);
                if (SdkState.appContext != null) {
                    SdkLauncher.shutdown(true, true);
                }
            }
        } catch (Exception e) { }
    }
}
