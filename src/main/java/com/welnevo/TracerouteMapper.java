/*
 * Flattens a TracerouteResult into a map keyed by report names. TIME is always put. The two JSON
 * arrays are stored as their string text, and each of the other four keys is put only when its
 * value is non-null.
 */
package com.welnevo;

import java.util.HashMap;

import org.json.JSONArray;

public final class TracerouteMapper implements ReportSource {
    @Override
    public final Object convert(Object obj) {
        String str;
        String str2;
        TracerouteResult tracerouteResult = (TracerouteResult) obj;
        HashMap hashMap = new HashMap();
        hashMap.put("TIME", tracerouteResult.time);
        JSONArray jSONArray = tracerouteResult.traceroute;
        if (jSONArray != null) {
            str = jSONArray.toString();
        } else {
            str = null;
        }
        // A missing traceroute, event list, endpoint or IP address adds no entry at all, so
        // consumers must treat an absent key as a missing value.
        if (str != null) {
            hashMap.put("TRACEROUTE", str);
        }
        JSONArray jSONArray2 = tracerouteResult.trEvents;
        if (jSONArray2 != null) {
            str2 = jSONArray2.toString();
        } else {
            str2 = null;
        }
        if (str2 != null) {
            hashMap.put("TR_EVENTS", str2);
        }
        String str3 = tracerouteResult.trEndpoint;
        if (str3 != null) {
            hashMap.put("TR_ENDPOINT", str3);
        }
        String str4 = tracerouteResult.trIpAddress;
        if (str4 != null) {
            hashMap.put("TR_IP_ADDRESS", str4);
        }
        return hashMap;
    }
}
