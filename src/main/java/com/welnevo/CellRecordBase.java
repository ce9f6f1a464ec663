package com.welnevo;

import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cell's JSON record: the base writes what every cell has (whether the device is registered to
 * it), subclasses add their technology's fields to json.
 */
public abstract class CellRecordBase {
    public final JSONObject json = new JSONObject();

    public CellRecordBase(CellInfo cell, FeatureFlags2 ff) {
        try {
            json.put("registered", cell.isRegistered());
        } catch (JSONException e) {
            // Ignore
        }
    }

    /** The cell's additional PLMNs as a JSON array (empty when it has none). */
    protected JSONArray additionalPlmns(CellIdentityWcdma identity) {
        JSONArray plmns = new JSONArray();
        for (String plmn : identity.getAdditionalPlmns()) {
            plmns.put(plmn);
        }
        return plmns;
    }
}
