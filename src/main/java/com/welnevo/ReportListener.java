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
}
