package com.welnevo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A UDP test: the echo server, how many packets of which size go out at which interval, and how
 * long echoes are awaited after the last send.
 */
public final class UdpTestConfig {
    public final String testName;
    public final String host;
    public final int port;
    public final int packetCount;
    public final int packetSize;
    public final long intervalMillis;
    public final long echoTimeoutMillis;
    public final int packetMarker;
    public final boolean compensateDrift;

    public UdpTestConfig(String testName, String host, int port, int packetCount, int packetSize, long intervalMillis,
                         long echoTimeoutMillis, int packetMarker, boolean compensateDrift) {
        this.testName = testName;
        this.host = host;
        this.port = port;
        this.packetCount = packetCount;
        this.packetSize = packetSize;
        this.intervalMillis = intervalMillis;
        this.echoTimeoutMillis = echoTimeoutMillis;
        this.packetMarker = packetMarker;
        this.compensateDrift = compensateDrift;
    }

    /**
     * {"name":..,"host":..,"port":..,"packet_count":..,"packet_size":..,"interval_ms":..,
     * "echo_timeout_ms":..,"marker":..,"compensate_drift":..}
     */
    public static UdpTestConfig fromJson(JSONObject json) throws JSONException {
        return new UdpTestConfig(json.optString("name", "UDP"), json.getString("host"), json.getInt("port"),
                json.optInt("packet_count", 10), json.optInt("packet_size", 64), json.optLong("interval_ms", 100L),
                json.optLong("echo_timeout_ms", 2_000L), json.optInt("marker", 0), json.optBoolean("compensate_drift", false));
    }
}
