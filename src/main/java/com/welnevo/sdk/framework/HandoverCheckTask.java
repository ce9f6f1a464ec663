package com.welnevo.sdk.framework;

import android.content.Context;

/**
 * First check (8 s) of a handover from another SDK's service: once it no longer runs, this SDK's
 * start is scheduled.
 */
public final class HandoverCheckTask implements Runnable {
    /** Set when a check has scheduled the start, so the later check does not start twice. */
    static volatile boolean handedOver;

    public final Context context;
    public final String apiKey;
    public final String referrer;
    public final boolean isDeployment;

    public HandoverCheckTask(Context context, String apiKey, String referrer, boolean isDeployment) {
        this.context = context;
        this.apiKey = apiKey;
        this.referrer = referrer;
        this.isDeployment = isDeployment;
        handedOver = false;
    }

    @Override
    public void run() {
        try {
            if (!SDKStandard.isServiceRunning(context, false, false)) {
                handedOver = true;
                SDKStandard.scheduleStart(context, apiKey, referrer, isDeployment);
            }
        } catch (Exception e) { }
    }
}
