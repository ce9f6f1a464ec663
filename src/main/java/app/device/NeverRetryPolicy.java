/*
 * Retry policy that refuses a retry for every error, null included.
 */
package app.device;

import app.config.RetryPolicy;

public final class NeverRetryPolicy implements RetryPolicy {
    @Override
    public final boolean shouldRetry(Throwable error) {
        return false;
    }
}
