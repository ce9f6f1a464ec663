package com.welnevo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service state with the signal values read alongside it; absent values are null.
 */
public final class ServiceStateSnapshot {
    public final int state;
    public final Integer rssi;
    public final Integer rsrp;
    public final Integer level;
    public final Integer rsrq;

    public ServiceStateSnapshot(int state, Integer rssi, Integer rsrp, Integer level, Integer rsrq) {
        this.state = state;
        this.rssi = rssi;
        this.rsrp = rsrp;
        this.level = level;
        this.rsrq = rsrq;
    }

    /** Absent values are left out. */
    public JSONObject toJson() {
        try {
            return new JSONObject().put("state", state).putOpt("rssi", rssi).putOpt("rsrp", rsrp)
                    .putOpt("level", level).putOpt("rsrq", rsrq);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
