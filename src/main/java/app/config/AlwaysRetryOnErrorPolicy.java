/*
 * Retry policy whose shouldRetry returns true for every error passed in, null included.
 */
package app.config;

public final class AlwaysRetryOnErrorPolicy implements RetryPolicy {
    @Override
    public final boolean shouldRetry(Throwable error) {
        return true;
    }
}
