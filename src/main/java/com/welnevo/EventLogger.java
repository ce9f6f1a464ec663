package com.welnevo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The events of one test run (start, stop, errors) with their time, stored with its result.
 */
public final class EventLogger {
    private final JSONArray events = new JSONArray();

    public synchronized void log(String event, Object data, String info) {
        try {
            JSONObject entry = new JSONObject().put("name", event).put("time", System.currentTimeMillis());
            if (data != null) {
                entry.put("data", String.valueOf(data));
            }
            if (info != null) {
                entry.put("info", info);
            }
            events.put(entry);
        } catch (JSONException e) {
            ServiceLocator.INSTANCE.getLogger().logException(e);
        }
    }

    /** The events as a JSON array text. */
    public synchronized String getEvents() {
        return events.toString();
    }
}
