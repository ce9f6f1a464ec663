package com.welnevo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One throughput server of a test's config: its URL, the test size it serves, the sampling interval
 * (0: no samples) and how long the download may run after its first byte.
 */
public final class TestServerInfo {
    public final String url;
    public final TestProfile testSize;
    public final long intervalMs;
    public final long testDurationMs;

    public TestServerInfo(String url, TestProfile testSize, long intervalMs, long testDurationMs) {
        this.url = url;
        this.testSize = testSize;
        this.intervalMs = intervalMs;
        this.testDurationMs = testDurationMs;
    }

    /** {"url":..,"test_size":"SMALL_TEST","interval_ms":..,"test_duration_ms":..} */
    public static TestServerInfo fromJson(JSONObject json) throws JSONException {
        return new TestServerInfo(json.getString("url"), TestProfile.valueOf(json.optString("test_size", "SMALL_TEST")),
                json.optLong("interval_ms", 0L), json.optLong("test_duration_ms", 10_000L));
    }

    @Override
    public String toString() {
        return "TestServerInfo(url=" + url + ", testSize=" + testSize + ", intervalMs=" + intervalMs
                + ", testDurationMs=" + testDurationMs + ")";
    }
}
