/*
 * Fills the json object inherited from CellRecordBase with a WCDMA cell's identity and signal
 * values, choosing getters by API level through FeatureFlags2. A JSONException stops the filling
 * but is ignored, so keys already put remain.
 */
package com.welnevo;

import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthWcdma;

import org.json.JSONException;
import org.json.JSONObject;

public final class WcdmaCellRecord extends CellRecordBase {
    public WcdmaCellRecord(CellInfoWcdma cell, FeatureFlags2 ff) {
        super(cell, ff);
        try {
            CellIdentityWcdma i = cell.getCellIdentity();
            CellSignalStrengthWcdma s = cell.getCellSignalStrength();
            json.put("type", "wcdma");
            // On API 28+ the string getter is used, otherwise the int getter, so mcc and mnc may
            // be strings or numbers. A null is stored as JSONObject.NULL, so the key is present
            // whenever this line runs.
            Object mcc = ff.isApi28OrAbove() ? i.getMccString() : i.getMcc();
            json.put("mcc", mcc == null ? JSONObject.NULL : mcc);
            Object mnc = ff.isApi28OrAbove() ? i.getMncString() : i.getMnc();
            json.put("mnc", mnc == null ? JSONObject.NULL : mnc);
            json.put("cid", i.getCid());
            json.put("asu", s.getAsuLevel());
            json.put("dbm", s.getDbm());
            json.put("level", s.getLevel());
            // Below API 24, uarfcn is written as JSONObject.NULL rather than left out. In
            // contrast, additional_plmns, lac and psc are omitted entirely when their checks fail.
            json.put("uarfcn", ff.isApi24OrAbove() ? i.getUarfcn() : JSONObject.NULL);
            if (ff.isApi30OrAbove()) {
                json.put("additional_plmns", additionalPlmns(i));
            }
            if (ff.supportsLacAndPsc()) {
                json.put("lac", i.getLac());
                json.put("psc", i.getPsc());
            }
        } catch (JSONException e) {
            // Ignore
        }
    }
}
