package com.welnevo.sdk.framework;

import android.content.Context;

/**
 * The start that follows the job scheduling by 3 s: a deployment key starts directly, an API key
 * first looks up its deployment key.
 */
public final class JobStartTask implements Runnable {
    public final SDKStandard sdk;
    public final boolean fromDeploymentKey;
    public final String apiKey;
    public final Context context;

    public JobStartTask(SDKStandard sdk, boolean fromDeploymentKey, String apiKey, Context context) {
        this.sdk = sdk;
        this.fromDeploymentKey = fromDeploymentKey;
        this.apiKey = apiKey;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (fromDeploymentKey) {
                SDKStandard.startSdkIfAllowed(context, apiKey);
            } else {
                SDKStandard.startWithApiKey(apiKey, sdk.config.getReferrer(), context);
            }
        } catch (Exception e) { }
    }
}
