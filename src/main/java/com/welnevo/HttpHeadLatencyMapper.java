/*
 * Turns an HttpHeadLatencyJobResult into a string map whose HTTP_HEAD_LATENCY entry holds a JSON
 * array of each latency's toJson output, kept in list order.
 */
package com.welnevo;

import java.util.HashMap;

import org.json.JSONArray;

public final class HttpHeadLatencyMapper implements ReportSource {

    @Override
    public final Object convert(Object input) {
        HttpHeadLatencyJobResult source = (HttpHeadLatencyJobResult) input;
        HashMap<String, String> result = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (Object element : source.getLatencyList()) {
            jsonArray.put(((HttpHeadLatency) element).toJson());
        }
        String latencyString = jsonArray.toString();
        if (latencyString != null) {
            result.put("HTTP_HEAD_LATENCY", latencyString);
        }
        return result;
    }
}
