package com.welnevo;

/**
 * Told about a test's results: single reports while it runs, progress, and the final result.
 */
public interface ReportListener {
    default void onReport(String testName, JobResult2 result) {
    }

    default void onProgress(String testName, JobResult2 result) {
    }

    void onComplete(String testName, JobResult2 result);

    /** A run that ends without a result, with the message why (the low-data check's refusal). */
    default void onComplete(String testName, String message) {
    }
}
