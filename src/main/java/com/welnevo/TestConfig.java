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
    public final IcmpTestConfig icmpTestConfig;

    public TestConfig(ArrayList<TestRequest> tests) {
        this(tests, new BandwidthResult(new ArrayList<>()), null);
    }

    public TestConfig(ArrayList<TestRequest> tests, BandwidthResult downloadConfig, IcmpTestConfig icmpTestConfig) {
        this.tests = tests;
        this.downloadConfig = downloadConfig;
        this.icmpTestConfig = icmpTestConfig;
    }

    /**
     * {"host":..,"hosts":[..],"count":..,"timeout_ms":..,"size_bytes":..,"period_ms":..,"arguments":..,
     * "traceroute":{"enabled":..,"period_ms":..,"node_timeout_ms":..,"max_hop_count":..,"timeout_ms":..,
     * "count":..,"first_hop_wifi":..,"first_hop_cellular":..}}
     */
    private static IcmpTestConfig icmpConfig(JSONObject json) throws JSONException {
        ArrayList<String> hosts = new ArrayList<>();
        org.json.JSONArray array = json.optJSONArray("hosts");
        for (int i = 0; array != null && i < array.length(); i++) {
            hosts.add(array.getString(i));
        }
        JSONObject trace = json.optJSONObject("traceroute");
        if (trace == null) {
            trace = new JSONObject();
        }
        return new IcmpTestConfig(json.getString("host"), hosts, json.optInt("count", 5), json.optLong("timeout_ms", 10_000L),
                json.optInt("size_bytes", 56), json.optInt("period_ms", 1000), json.optString("arguments", null),
                trace.optBoolean("enabled", false), trace.optInt("period_ms", 0), trace.optInt("node_timeout_ms", 1000),
                trace.optInt("max_hop_count", 30), trace.optInt("timeout_ms", 30_000), trace.optInt("count", 1),
                0, "255.255.255.255", "/128", trace.optInt("first_hop_wifi", 1), trace.optInt("first_hop_cellular", 1),
                false, false, false, false);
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
        JSONObject icmp = input.optJSONObject("icmp");
        return new TestConfig(config.tests, BandwidthResult.fromJson(input.optJSONObject("download")),
                icmp == null ? null : icmpConfig(icmp));
    }
}
