package com.welnevo.sdk.framework;

import android.content.Context;

/**
 * The start scheduled by scheduleStart, once another SDK has handed over.
 */
public final class DelayedStartTask implements Runnable {
    public final boolean isDeployment;
    public final String apiKey;
    public final String referrer;
    public final Context context;

    public DelayedStartTask(boolean isDeployment, String apiKey, String referrer, Context context) {
        this.isDeployment = isDeployment;
        this.apiKey = apiKey;
        this.referrer = referrer;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (isDeployment) {
                SDKStandard.startSdkIfAllowed(context, apiKey);
            } else {
                SDKStandard.startWithApiKey(apiKey, referrer, context);
            }
        } catch (Exception e) { }
    }
}
