/*
 * Retry policy that approves a retry for every error, null included.
 */
package app.device;

import app.config.RetryPolicy;

public final class AlwaysRetryPolicy implements RetryPolicy {
    @Override
    public final boolean shouldRetry(Throwable error) {
        return true;
    }
}
