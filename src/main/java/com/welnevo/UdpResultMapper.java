/*
 * Flattens a UDP test result into a map of report fields: the echo factor is rounded to an int,
 * the network-changed flag becomes 1 or 0, and nullable string fields are added only when present.
 */
package com.welnevo;

import java.util.HashMap;

public final class UdpResultMapper implements ReportSource {
    @Override
    public final Object convert(Object obj) {
        // Any input that is not a UdpResult throws ClassCastException here.
        UdpResult udpResult = (UdpResult) obj;
        HashMap hashMap = new HashMap();
        // Kotlin's roundToInt rounds half up, so 2.5 gives 3, and a NaN echo factor throws.
        hashMap.put("UDP_ECHO_FACTOR", kotlin.math.MathKt.roundToInt(udpResult.echoFactor));
        String events = udpResult.events;
        if (events != null) {
            hashMap.put("UDP_EVENTS", events);
        }
        String host = udpResult.host;
        if (host != null) {
            hashMap.put("UDP_HOST", host);
        }
        String ip = udpResult.ip;
        if (ip != null) {
            hashMap.put("UDP_IP", ip);
        }
        hashMap.put("UDP_NETWORK_CHANGED", udpResult.networkChanged ? 1 : 0);
        hashMap.put("UDP_PACKETS_SENT", udpResult.packetsSent);
        hashMap.put("UDP_PAYLOAD_SIZE", udpResult.payloadSize);
        String receivedTimes = udpResult.receivedTimes;
        if (receivedTimes != null) {
            hashMap.put("UDP_RECEIVED_TIMES", receivedTimes);
        }
        String sentTimes = udpResult.sentTimes;
        if (sentTimes != null) {
            hashMap.put("UDP_SENT_TIMES", sentTimes);
        }
        hashMap.put("UDP_TARGET_SEND_KBPS", udpResult.targetSendKbps);
        // Unlike the checked strings above, the test name is stored even when null.
        hashMap.put("UDP_TEST_NAME", udpResult.testName);
        return hashMap;
    }
}
