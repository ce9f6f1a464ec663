/*
 * Converts StreamCandidate objects to and from JSON. parseQualityConfig reads one object and fills
 * defaults for optional keys. toJson writes the same six keys. toJsonArray writes a whole list,
 * but on any JSONException it logs through the Logger and returns an empty array instead.
 */
package com.welnevo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QualityConfigJson {
    public final Logger logger;

    public QualityConfigJson(Logger logger2) {
        this.logger = logger2;
    }

    public static StreamCandidate parseQualityConfig(JSONObject jSONObject) throws JSONException {
        // probability defaults to 0. quality, resource and routine are required, and getString
        // throws JSONException when any of them is missing.
        int optInt = jSONObject.optInt("probability", 0);
        String string = jSONObject.getString("quality");
        String string2 = jSONObject.getString("resource");
        String string3 = jSONObject.getString("routine");
        ManifestType manifestType = StreamInfo.DEFAULT_MANIFEST;
        try {
            // The manifest name is upper-cased before lookup, so "unknown" matches UNKNOWN. A
            // missing key gives an empty string whose lookup fails. Any failure keeps
            // StreamInfo.DEFAULT_MANIFEST.
            manifestType = ManifestType.valueOf(jSONObject.optString("manifest").toUpperCase());
        } catch (Exception unused) {
        }
        // A missing ignore_device_screen_resolution_probability gives -1.
        return new StreamCandidate(optInt, string, string2, string3, manifestType, jSONObject.optInt("ignore_device_screen_resolution_probability", -1));
    }

    public static JSONObject toJson(StreamCandidate streamCandidate) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("probability", streamCandidate.probability);
        jSONObject.put("quality", streamCandidate.quality);
        jSONObject.put("resource", streamCandidate.resource);
        jSONObject.put("routine", streamCandidate.routine);
        jSONObject.put("manifest", streamCandidate.manifest);
        jSONObject.put("ignore_device_screen_resolution_probability", streamCandidate.ignoreDeviceScreenResolutionProbability);
        return jSONObject;
    }

    public final JSONArray toJsonArray(List list) {
        JSONArray jSONArray2;
        try {
            JSONArray jSONArray3 = new JSONArray();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                jSONArray3.put(toJson((StreamCandidate) it.next()));
            }
            jSONArray2 = jSONArray3;
        } catch (JSONException e) {
            this.logger.logError(e);
            jSONArray2 = new JSONArray();
        }
        return jSONArray2;
    }
}
