package com.welnevo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result record of one SDK action, as it goes into the uploaded report.
 */
public abstract class JobResult2 {

    public abstract String getLabel();

    /** Adds the record's own fields. */
    public abstract void populateJson(JSONObject json);

    public abstract long getTimestamp();

    public abstract String getAction();

    public abstract long getJobId();

    public abstract String getSessionId();

    public abstract long getDuration();

    /**
     * The common fields, then the record's own.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ACTION", getAction());
            json.put("LABEL", getLabel());
            json.put("TIME", getTimestamp());
            json.put("JOB_ID", getJobId());
            json.put("SESSION_ID", getSessionId());
            json.put("DURATION", getDuration());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        populateJson(json);
        return json;
    }
}
