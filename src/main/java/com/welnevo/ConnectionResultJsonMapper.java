/*
 * Converts connection job results to and from org.json objects. toJson casts its argument to
 * ConnectionJobResult, starts from the JSON that the inherited toBaseJson builds, and writes the
 * version, cohort, config and connection fields. It adds each optional field only when it is
 * non-null, and nests the cell tower as an object. fromJson reverses this: it reads the shared
 * base fields through JsonMapper.parseBaseFields, the required keys with throwing getters and the
 * optional ones with JsonHelper readers that return null, then builds a new ConnectionJobResult.
 * Both methods rethrow any failure unchanged through sneakyThrow.
 */
package com.welnevo;

import java.util.Objects;

import org.json.JSONObject;

public final class ConnectionResultJsonMapper extends JsonMapper {
    /**
     * An argument that is not a ConnectionJobResult fails the cast, and the ClassCastException
     * reaches the caller unchanged through sneakyThrow.
     */
    @Override
    public final Object toJson(Object o) {
        try {
            ConnectionJobResult p = (ConnectionJobResult) o;
            JSONObject jsonObject = super.toBaseJson(p);
            p.toString();
            // These keys get no null check, unlike the optional ones below. fromJson reads each of
            // them with a throwing getter, so a missing one makes the whole parse fail.
            jsonObject.put("APP_VRS_CODE", p.appVersionCode);
            jsonObject.put("DC_VRS_CODE", p.dcVersionCode);
            jsonObject.put("DB_VRS_CODE", p.dbVersionCode);
            jsonObject.put("ANDROID_VRS", p.androidVersion);
            jsonObject.put("ANDROID_SDK", p.androidSdk);
            jsonObject.put("CLIENT_VRS_CODE", p.clientVersionCode);
            jsonObject.put("COHORT_ID", p.cohortId);
            jsonObject.put("REPORT_CONFIG_REVISION", p.reportConfigRevision);
            jsonObject.put("REPORT_CONFIG_ID", p.reportConfigId);
            jsonObject.put("CONFIG_HASH", p.configHash);
            jsonObject.put("CONNECTION_ID", p.connectionId);
            jsonObject.put("DEVICE_CONNECTION_IS_ROAMING", p.isRoaming);
            Long connectionStartTime = ((ConnectionJobResult) p).connectionStartTime;
            // Null optional values are skipped rather than written. fromJson reads these keys with
            // optLongOrNull, optIntOrNull and optStringOrNull, so an absent key comes back as
            // null.
            if (connectionStartTime != null) {
                jsonObject.put("CONNECTION_START_TIME", connectionStartTime);
            }

            Long connectionEndTime = ((ConnectionJobResult) p).connectionEndTime;
            if (connectionEndTime != null) {
                jsonObject.put("CONNECTION_END_TIME", connectionEndTime);
            }

            Integer connectionType = ((ConnectionJobResult) p).connectionType;
            if (connectionType != null) {
                jsonObject.put("DEVICE_CONNECTION_TYPE", connectionType);
            }

            Integer mobileSubtype = ((ConnectionJobResult) p).mobileSubtype;
            if (mobileSubtype != null) {
                jsonObject.put("DEVICE_CONNECTION_MOBILE_SUBTYPE", mobileSubtype);
            }

            String wifiBssid = ((ConnectionJobResult) p).wifiBssid;
            if (wifiBssid != null) {
                jsonObject.put("DEVICE_CONNECTION_WIFI_BSSID", wifiBssid);
            }

            // The tower is added as a nested object only when both the tower and its own toJson
            // result are non-null.
            CellTower cellTower = p.cellTower;
            JSONObject json = null;
            if (cellTower != null) {
                json = cellTower.toJson();
            }
            if (json != null) {
                jsonObject.put("DEVICE_CONNECTION_CELL_TOWER", json);
            }

            String networkIdSim = ((ConnectionJobResult) p).networkIdSim;
            if (networkIdSim != null) {
                jsonObject.put("JOB_RESULT_DEVICE_CONNECTION_NETWORK_ID_SIM", networkIdSim);
            }

            String networkNameSim = ((ConnectionJobResult) p).networkNameSim;
            if (networkNameSim != null) {
                jsonObject.put("JOB_RESULT_DEVICE_CONNECTION_NETWORK_NAME_SIM", networkNameSim);
            }

            Integer nrState = ((ConnectionJobResult) p).nrState;
            if (nrState != null) {
                jsonObject.put("JOB_RESULT_DEVICE_CONNECTION_NR_STATE", nrState);
            }

            Long lastTaskTime = ((ConnectionJobResult) p).lastTaskTime;
            if (lastTaskTime != null) {
                jsonObject.put("JOB_RESULT_DEVICE_CONNECTION_LAST_TASK_TIME", lastTaskTime);
            }

            return jsonObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Required keys are read with JSONObject's get methods, which throw JSONException when a key
     * is missing or has the wrong type. That exception leaves through sneakyThrow, so the caller
     * gets no partial result.
     */
    @Override
    public final Object fromJson(Object o) {
        try {
            JSONObject p = (JSONObject) o;
            Objects.toString(p);
            JsonMapper.BaseFields baseInfo = JsonMapper.parseBaseFields(p);
            String string = p.getString("CONNECTION_ID");
            Long l1 = JsonHelper.optLongOrNull(p, "CONNECTION_START_TIME");
            Long l2 = JsonHelper.optLongOrNull(p, "CONNECTION_END_TIME");
            Integer i1 = JsonHelper.optIntOrNull(p, "DEVICE_CONNECTION_TYPE");
            Integer i2 = JsonHelper.optIntOrNull(p, "DEVICE_CONNECTION_MOBILE_SUBTYPE");
            String string2 = JsonHelper.optStringOrNull(p, "DEVICE_CONNECTION_WIFI_BSSID");
            // The cell tower is read in string form and parsed by CellTower.Factory.fromJson; the
            // location below is handled the same way through LocationInfo.Factory.
            String string3 = JsonHelper.optStringOrNull(p, "DEVICE_CONNECTION_CELL_TOWER");
            String string4 = p.getString("APP_VRS_CODE");
            String string5 = p.getString("DC_VRS_CODE");
            int i3 = p.getInt("DB_VRS_CODE");
            String string6 = p.getString("ANDROID_VRS");
            int i4 = p.getInt("ANDROID_SDK");
            long l3 = p.getLong("CLIENT_VRS_CODE");
            String string7 = p.getString("COHORT_ID");
            int i5 = p.getInt("REPORT_CONFIG_REVISION");
            int i6 = p.getInt("REPORT_CONFIG_ID");
            String string8 = p.getString("CONFIG_HASH");
            boolean aBoolean = p.getBoolean("DEVICE_CONNECTION_IS_ROAMING");
            String string9 = JsonHelper.optStringOrNull(p, "JOB_RESULT_DEVICE_CONNECTION_LOCATION");
            String string10 = JsonHelper.optStringOrNull(p, "JOB_RESULT_DEVICE_CONNECTION_NETWORK_ID_SIM");
            String string11 = JsonHelper.optStringOrNull(p, "JOB_RESULT_DEVICE_CONNECTION_NETWORK_NAME_SIM");
            Integer i7 = JsonHelper.optIntOrNull(p, "JOB_RESULT_DEVICE_CONNECTION_NR_STATE");
            Long l4 = JsonHelper.optLongOrNull(p, "JOB_RESULT_DEVICE_CONNECTION_LAST_TASK_TIME");

            long taskId = baseInfo.taskId;
            long taskName = baseInfo.taskName;
            String jobType = baseInfo.jobType;
            String dataEndpoint = baseInfo.dataEndpoint;
            String timeOfResult = baseInfo.timeOfResult;
            long jobId = baseInfo.jobId;

            CellTower from = CellTower.Factory.fromJson(string3);
            LocationInfo location = LocationInfo.Factory.fromJson(string9);
            // The constructor arguments are positional and several share a type (String, int,
            // Long), so reordering them still compiles but swaps fields; this order must track
            // ConnectionJobResult's constructor.
            return new ConnectionJobResult(taskId, taskName, jobType, dataEndpoint, timeOfResult, jobId, string4, string5, i3, string6, i4, l3, string7, i5, i6, string8, string, i1, i2, l1, l2, from, string2, aBoolean, location, string10, string11, i7, l4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON errors unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return is never reached. It lets callers write throw
        // sneakyThrow(...), so the compiler accepts the catch blocks as ending the method.
        throw (T) thrown;
    }
}
