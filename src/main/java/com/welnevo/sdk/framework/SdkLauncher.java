package com.welnevo.sdk.framework;

import android.content.Context;
import android.content.Intent;

import com.welnevo.sdk.data.task.ConsentManager;

import ma.Constants;
import ma.LocalBroadcaster;
import ma.PrefsNames;
import ma.SdkInfo;
import ma.SdkStateStore;

/**
 * Checks a deployment key and announces the outcome on "NAT_6" ("NAT_7" true: start the
 * service). A key is accepted only when it is not empty and the user has consented to collection.
 */
public final class SdkLauncher {
    private SdkLauncher() {
    }

    public static void launch(String deploymentKey, Context context, boolean fromStart, boolean restart) {
        Context appContext = context.getApplicationContext();
        SdkState.appContext = appContext;
        boolean accepted = deploymentKey != null && !deploymentKey.trim().isEmpty()
                && ConsentManager.INSTANCE.isConsentGiven(appContext);
        if (accepted) {
            String file = PrefsNames.getPrefsFileName(appContext);
            PrefsNames.putString(appContext, file, "LastRunningSDKIdPref", String.valueOf(SdkInfo.sdkId));
            PrefsNames.setLastRunningSdkName(appContext, SDKStandard.TAG);
            if (restart) {
                SdkLifecycle.started = false;
            }
        }
        Intent intent = new Intent(Constants.values.stateAction);
        intent.putExtra("NAT_7", accepted);
        LocalBroadcaster.get(appContext).sendBroadcast(intent);
    }

    /**
     * Shuts the core down and stores the STOP state.
     */
    public static void shutdown(boolean stopJobs, boolean clearState) {
        Context context = SdkState.appContext;
        SdkManager.shutdownSdkCore(stopJobs, clearState);
        if (context != null) {
            SdkStateStore.putState(context, "tut_sdk_state", "STOP");
            if (stopJobs) {
                ServiceController.cancelScheduled(context);
            }
        }
    }
}
