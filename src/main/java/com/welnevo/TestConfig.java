package com.welnevo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests of one test run, read from the run's input parameters:
 * {"tests":[{"url":..,"timeout_ms":..,"latency_timeout_ms":..,"follow_redirects":..}]} for the latency
 * test, {"download":{"servers":[..]}} for the throughput download.
 */
public final class TestConfig {
    public static final int DEFAULT_TIMEOUT_MS = 10_000;
    public static final int DEFAULT_LATENCY_TIMEOUT_MS = 15_000;

    public final ArrayList<TestRequest> tests;
    public final BandwidthResult downloadConfig;

    public TestConfig(ArrayList<TestRequest> tests) {
        this(tests, new BandwidthResult(new ArrayList<>()));
    }

    public TestConfig(ArrayList<TestRequest> tests, BandwidthResult downloadConfig) {
        this.tests = tests;
        this.downloadConfig = downloadConfig;
    }

    /**
     * Empty or missing input gives no requests; the requests are read by TestConfigMapper, which
     * gives none for a config it cannot read.
     */
    public static TestConfig parse(String inputParams, long taskId) throws JSONException {
        TestConfig none = new TestConfig(new ArrayList<>());
        if (inputParams == null || inputParams.trim().isEmpty()) {
            return none;
        }
        JSONObject input = new JSONObject(inputParams);
        TestConfig config = input.has("tests")
                ? new TestConfigMapper(new TestRequestParser(taskId), ServiceLocator.INSTANCE.getLogger()).parseTests(input, none)
                : none;
        return new TestConfig(config.tests, BandwidthResult.fromJson(input.optJSONObject("download")));
    }
}
