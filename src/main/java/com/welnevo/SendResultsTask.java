/*
 * Describes a SEND_RESULTS job result. The job id, session id and duration come from the
 * constructor, the label is empty, and the timestamp is fixed when the object is created.
 * populateJson adds nothing, so only what the base class writes ends up in the JSON.
 */
package com.welnevo;

import org.json.JSONObject;

public final class SendResultsTask extends JobResult2 {
    public final long jobId;
    public final String sessionId;
    public final long duration;
    public final String label = "";
    /**
     * Captured at construction, not when the result is sent or serialized.
     */
    public final long timestamp = System.currentTimeMillis();
    public final String action = "SEND_RESULTS";

    public SendResultsTask(long j, String str, long j2) {
        this.jobId = j;
        this.sessionId = str;
        this.duration = j2;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void populateJson(JSONObject jSONObject) {
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getAction() {
        return this.action;
    }

    @Override
    public final long getJobId() {
        return this.jobId;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }
}
