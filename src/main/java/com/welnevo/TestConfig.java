package com.welnevo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests of one test run, read from the run's input parameters:
 * {"tests":[{"url":..,"timeout_ms":..,"latency_timeout_ms":..,"follow_redirects":..}]}.
 */
public final class TestConfig {
    public static final int DEFAULT_TIMEOUT_MS = 10_000;
    public static final int DEFAULT_LATENCY_TIMEOUT_MS = 15_000;

    public final ArrayList<TestRequest> tests;

    public TestConfig(ArrayList<TestRequest> tests) {
        this.tests = tests;
    }

    /**
     * Empty or missing input gives no requests.
     */
    public static TestConfig parse(String inputParams, long taskId) throws JSONException {
        ArrayList<TestRequest> tests = new ArrayList<>();
        if (inputParams != null && !inputParams.trim().isEmpty()) {
            JSONArray array = new JSONObject(inputParams).optJSONArray("tests");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject test = array.getJSONObject(i);
                tests.add(new TestRequest(test.getString("url"), taskId,
                        test.optInt("timeout_ms", DEFAULT_TIMEOUT_MS),
                        test.optInt("latency_timeout_ms", DEFAULT_LATENCY_TIMEOUT_MS),
                        test.optBoolean("follow_redirects", false)));
            }
        }
        return new TestConfig(tests);
    }
}
