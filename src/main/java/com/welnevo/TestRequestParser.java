package com.welnevo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one request of a latency test config:
 * {"url":..,"timeout_ms":..,"latency_timeout_ms":..,"follow_redirects":..}; the url is required,
 * the others default. Each request belongs to the parser's task.
 */
public final class TestRequestParser {
    public final long taskId;

    public TestRequestParser(long taskId) {
        this.taskId = taskId;
    }

    public TestRequest parse(JSONObject test) throws JSONException {
        return new TestRequest(test.getString("url"), taskId,
                test.optInt("timeout_ms", TestConfig.DEFAULT_TIMEOUT_MS),
                test.optInt("latency_timeout_ms", TestConfig.DEFAULT_LATENCY_TIMEOUT_MS),
                test.optBoolean("follow_redirects", false));
    }
}
