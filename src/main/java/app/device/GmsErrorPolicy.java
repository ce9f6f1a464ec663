/*
 * Decides whether an error is an ApiException whose status code is one of five listed codes;
 * anything else is not retryable.
 */
package app.device;

import java.util.List;

import com.google.android.gms.common.api.ApiException;

public final class GmsErrorPolicy {
    public static boolean isRetryableApiError(Throwable error) {
        if (error instanceof ApiException) {
            Integer[] retryableCodes = new Integer[]{8, 17, 19, 20, 22};
            int statusCode = ((ApiException)error).getStatusCode();
            List retryableList = kotlin.collections.CollectionsKt.listOf(retryableCodes);
            // The status code is boxed to Integer for contains, so 17 matches while 7 yields
            // false.
            return retryableList.contains(statusCode);
        }
        return false;
    }
}
