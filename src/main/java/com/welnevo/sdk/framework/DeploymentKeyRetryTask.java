package com.welnevo.sdk.framework;

import ma.DeploymentKeyClient;
import ma.DeploymentKeyResult;
import ma.PrefsNames;

/**
 * Counts one more attempt and asks for the deployment key again.
 */
public final class DeploymentKeyRetryTask implements Runnable {
    public final DeploymentKeyResult keys;

    public DeploymentKeyRetryTask(DeploymentKeyResult keys) {
        this.keys = keys;
    }

    @Override
    public void run() {
        try {
            int attempts = SDKStandard.getRetryAttempts(keys.context);
            PrefsNames.putString(keys.context, null, "GetDKFromKeyRetryAttempts", String.valueOf(attempts + 1));
            DeploymentKeyClient.requestDeploymentKey(keys.context, keys.apiKey, keys.referrer);
        } catch (Exception e) { }
    }
}
