package ma;

import android.content.Context;

import java.io.Serializable;

/**
 * Outcome of one deployment-key lookup, sent in-process under "tusdk_15".
 */
public final class DeploymentKeyResult implements Serializable {
    public final transient Context context;
    public final String deploymentKey;
    public final String apiKey;
    public final String referrer;
    public final long requestTime;
    public final String packageName;
    public final int sdkId;
    public final boolean success;

    /**
     * A request not yet answered (or being retried) counts as not successful.
     */
    public DeploymentKeyResult(Context context, String deploymentKey, String apiKey, String referrer,
                               long requestTime, String packageName, int sdkId) {
        this(context, deploymentKey, apiKey, referrer, requestTime, packageName, sdkId, false);
    }

    public DeploymentKeyResult(Context context, String deploymentKey, String apiKey, String referrer,
                               long requestTime, String packageName, int sdkId, boolean success) {
        this.context = context;
        this.deploymentKey = deploymentKey;
        this.apiKey = apiKey;
        this.referrer = referrer;
        this.requestTime = requestTime;
        this.packageName = packageName;
        this.sdkId = sdkId;
        this.success = success;
    }
}
