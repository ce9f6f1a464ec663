package com.welnevo.sdk.framework;

import android.content.Context;

import ma.PrefsNames;

/**
 * Last check (13 s) of a handover: start if the other service has stopped by now, otherwise
 * release the slot and leave collection to it.
 */
public final class HandoverRetryTask implements Runnable {
    public final Context context;
    public final String apiKey;
    public final String referrer;
    public final boolean isDeployment;

    public HandoverRetryTask(Context context, String apiKey, String referrer, boolean isDeployment) {
        this.context = context;
        this.apiKey = apiKey;
        this.referrer = referrer;
        this.isDeployment = isDeployment;
    }

    @Override
    public void run() {
        try {
            if (HandoverCheckTask.handedOver) {
                return;
            }
            if (!SDKStandard.isServiceRunning(context, false, false)) {
                HandoverCheckTask.handedOver = true;
                SDKStandard.scheduleStart(context, apiKey, referrer, isDeployment);
            } else {
                PrefsNames.setActiveSdkId(context, -1);
            }
        } catch (Exception e) { }
    }
}
