/*
 * Converts a location record of type TaskId to a JSON string and back. convert writes every field,
 * adding the three optional altitude values only when they are non-null. convertBack reads each
 * key with a default, so a missing key, or a null or blank string, yields a record of defaults
 * rather than an error. The keys written in convert must match those read in convertBack. Renaming
 * a key on one side only makes that field silently fall back to its default.
 */
package com.welnevo;

import org.json.JSONObject;

public final class TaskRepository implements com.welnevo.Converter {
    @Override
    public final Object convert(Object obj) {
        try {
            String jSONObject;
            com.welnevo.TaskId taskId = (com.welnevo.TaskId) obj;
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("latitude", taskId.latitude);
            jSONObject2.put("longitude", taskId.longitude);
            jSONObject2.put("provider", taskId.provider);
            jSONObject2.put("elapsedRealTimeMillis", taskId.elapsedRealTimeMillis);
            jSONObject2.put("receiveTime", taskId.receiveTime);
            jSONObject2.put("utcTime", taskId.utcTime);
            jSONObject2.put("altitude", taskId.altitude);
            jSONObject2.put("speed", Float.valueOf(taskId.speed));
            jSONObject2.put("bearing", Float.valueOf(taskId.bearing));
            jSONObject2.put("accuracy", Float.valueOf(taskId.accuracy));
            jSONObject2.put("satelliteCount", taskId.satelliteCount);
            jSONObject2.put("isFromMockProvider", taskId.isFromMockProvider);
            // The three nullable fields are left out when null, so a missing key reads back as
            // null again.
            Double d = taskId.mslAltitudeMeters;
            if (d != null) {
                jSONObject2.put("mslAltitudeMeters", d);
            }
            Float f = taskId.mslAltitudeAccuracyMeters;
            if (f != null) {
                jSONObject2.put("mslAltitudeAccuracyMeters", f);
            }
            Float f2 = taskId.altitudeAccuracyMeters;
            if (f2 != null) {
                jSONObject2.put("altitudeAccuracyMeters", f2);
            }
            jSONObject = jSONObject2.toString();
            return jSONObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object convertBack(Object obj) {
        try {
            JSONObject jSONObject2;
            String str = (String) obj;
            // A null or blank input is treated as an empty object, so every field below takes its
            // default. A non-blank string that is not valid JSON still throws JSONException, which
            // is rethrown unchecked.
            if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                jSONObject2 = new JSONObject();
            } else {
                jSONObject2 = new JSONObject(str);
            }
            // Example: convertBack("") gives latitude and longitude 0.0, provider "saved", all
            // three times -1, altitude 0.0, speed, bearing and accuracy 0.0f, satelliteCount 0,
            // isFromMockProvider false and the three optional altitude values null.
            double optDouble = jSONObject2.optDouble("latitude", 0.0d);
            double optDouble2 = jSONObject2.optDouble("longitude", 0.0d);
            String optString = jSONObject2.optString("provider", "saved");
            long optLong = jSONObject2.optLong("elapsedRealTimeMillis", -1);
            long optLong2 = jSONObject2.optLong("receiveTime", -1);
            long optLong3 = jSONObject2.optLong("utcTime", -1);
            double optDouble3 = jSONObject2.optDouble("altitude", 0.0d);
            // speed, bearing and accuracy are read as nullable floats and fall back to 0.0f, so a
            // stored 0 and a missing key read back the same.
            Float f = JsonHelper.optFloatOrNull(jSONObject2, "speed");
            float floatValue = f != null ? f.floatValue() : 0.0f;
            Float f2 = JsonHelper.optFloatOrNull(jSONObject2, "bearing");
            float floatValue2 = f2 != null ? f2.floatValue() : 0.0f;
            Float f3 = JsonHelper.optFloatOrNull(jSONObject2, "accuracy");
            com.welnevo.TaskId taskId = new com.welnevo.TaskId(optDouble, optDouble2, optString, optLong, optLong2, optLong3, optDouble3, floatValue, floatValue2, f3 != null ? f3.floatValue() : 0.0f, jSONObject2.optInt("satelliteCount", 0), jSONObject2.optBoolean("isFromMockProvider", false), JsonHelper.optDoubleOrNull(jSONObject2, "mslAltitudeMeters"), JsonHelper.optFloatOrNull(jSONObject2, "mslAltitudeAccuracyMeters"), JsonHelper.optFloatOrNull(jSONObject2, "altitudeAccuracyMeters"));
            return taskId;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
