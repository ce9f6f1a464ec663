/*
 * A job result whose action is always TRIM_DATABASE_TABLES and whose label is always empty. It
 * returns its name as the session id and its timeout as the duration.
 */
package com.welnevo;

import org.json.JSONObject;

public final class TrimDatabaseJob extends JobResult2 {
    public final long jobId;
    public final String name;
    public final long timeoutMillis;
    public final String tag;
    public final long createdTime;
    public final String triggerType;

    public TrimDatabaseJob(long j, String str, long j2) {
        this.jobId = j;
        this.name = str;
        this.timeoutMillis = j2;
        this.tag = "";
        // The timestamp is the wall-clock time at construction, not a value passed in.
        this.createdTime = System.currentTimeMillis();
        this.triggerType = "TRIM_DATABASE_TABLES";
    }

    @Override
    public final String getLabel() {
        return this.tag;
    }

    @Override
    public final long getTimestamp() {
        return this.createdTime;
    }

    @Override
    public final String getAction() {
        return this.triggerType;
    }

    /**
     * Adds no fields of its own to the JSON.
     */
    @Override
    public final void populateJson(JSONObject jSONObject) {
    }

    @Override
    public final long getJobId() {
        return this.jobId;
    }

    @Override
    public final String getSessionId() {
        return this.name;
    }

    @Override
    public final long getDuration() {
        return this.timeoutMillis;
    }
}
