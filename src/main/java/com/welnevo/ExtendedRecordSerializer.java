/*
 * Converts an extended device-and-app record to and from a JSONObject. a() serializes through
 * toJson, and b() parses a JSONObject back into a record. toJson starts from the base object
 * written by the parent mapper, puts the version, config, permission, player and SDK fields
 * directly, and adds the connection, access point, SIM carrier and media3 fields only when
 * non-null. b() reads the version, config, roaming and permission keys with throwing getters, and
 * reads the rest as optional values. Keys must be changed in both directions together.
 */
package com.welnevo;

import org.json.JSONObject;

public final class ExtendedRecordSerializer extends JsonMapper {

    @Override
    public final Object a(Object obj) {
        return toJson((ExtendedRecord) obj);
    }

    @Override
    public final Object b(Object obj) {
        // All reads happen before the record is built. If a required key is missing or mistyped,
        // getLong, getString, getInt or getBoolean throws JSONException, so b() never returns a
        // partially filled record.
        try {
            JSONObject jSONObject = (JSONObject) obj;

            // The parent mapper parses the shared base fields. Its six values become the first six
            // constructor arguments.
            JsonMapper.BaseFields base = JsonMapper.a(jSONObject);
            long appVersionCode = jSONObject.getLong("APP_VRS_CODE");
            String dcVersionCode = jSONObject.getString("DC_VRS_CODE");
            int dbVersionCode = jSONObject.getInt("DB_VRS_CODE");
            String androidVersion = jSONObject.getString("ANDROID_VRS");
            int androidSdk = jSONObject.getInt("ANDROID_SDK");
            long clientVersionCode = jSONObject.getLong("CLIENT_VRS_CODE");
            String cohortId = jSONObject.getString("COHORT_ID");

            int reportConfigRevision = jSONObject.getInt("REPORT_CONFIG_REVISION");
            int reportConfigId = jSONObject.getInt("REPORT_CONFIG_ID");
            String configHash = jSONObject.getString("CONFIG_HASH");

            boolean networkRoaming = jSONObject.getBoolean("NETWORK_ROAMING");

            // Each permission flag is read with getBoolean, so JSON that lacks any one of them
            // makes b() throw.
            boolean hasReadPhoneState = jSONObject.getBoolean("HAS_READ_PHONE_STATE");
            boolean hasReadBasicPhoneState =
                    jSONObject.getBoolean("HAS_READ_BASIC_PHONE_STATE");
            boolean hasCoarseLocation = jSONObject.getBoolean("HAS_COARSE_LOCATION");
            boolean hasFineLocation = jSONObject.getBoolean("HAS_FINE_LOCATION");
            boolean hasAccessBackgroundLocation =
                    jSONObject.getBoolean("HAS_ACCESS_BACKGROUND_LOCATION");
            boolean hasAccessWifiState = jSONObject.getBoolean("HAS_ACCESS_WIFI_STATE");
            boolean hasAccessNetworkState = jSONObject.getBoolean("HAS_ACCESS_NETWORK_STATE");
            boolean hasReceiveBootCompleted =
                    jSONObject.getBoolean("HAS_RECEIVE_BOOT_COMPLETED");

            // These are read through JsonHelper and not the throwing getters, so their keys may be
            // absent. This matters because toJson puts nullable values with org.json's put, which
            // removes the key when the value is null.
            String exoplayerVersion = JsonHelper.optStringOrNull(jSONObject, "EXOPLAYER_VERSION");
            Boolean exoplayerDashAvailable =
                    JsonHelper.optBooleanOrNull(jSONObject, "EXOPLAYER_DASH_AVAILABLE");
            String exoplayerDashInferredVersion =
                    JsonHelper.optStringOrNull(jSONObject, "EXOPLAYER_DASH_INFERRED_VERSION");
            Boolean exoplayerHlsAvailable =
                    JsonHelper.optBooleanOrNull(jSONObject, "EXOPLAYER_HLS_AVAILABLE");
            String exoplayerHlsInferredVersion =
                    JsonHelper.optStringOrNull(jSONObject, "EXOPLAYER_HLS_INFERRED_VERSION");

            // Unlike the JsonHelper reads, org.json's optString and optInt substitute defaults for
            // missing keys: an empty string and 0. These three fields are therefore never null
            // after parsing.
            String kotlinVersion = jSONObject.optString("KOTLIN_VERSION");
            int androidMinSdk = jSONObject.optInt("ANDROID_MIN_SDK");
            int appStandbyBucket = jSONObject.optInt("APP_STANDBY_BUCKET");

            String sdkDataUsageInfo = JsonHelper.optStringOrNull(jSONObject, "SDK_DATA_USAGE_INFO");

            // The connection object is rebuilt only when CONNECTION_ID is present. Without an id,
            // any CONNECTION_START_TIME in the JSON is ignored. With an id but no start time,
            // optLong yields 0, so the start time becomes 0 rather than null.
            ConnectionInfo connectionInfo = null;
            String connectionId = JsonHelper.optStringOrNull(jSONObject, "CONNECTION_ID");
            if (connectionId != null) {
                connectionInfo = new ConnectionInfo(connectionId, null, null, Long.valueOf(jSONObject.optLong("CONNECTION_START_TIME")), null, null, null, false, null, null, null, null, null, 8182);
            }
            String accessPointName = JsonHelper.optStringOrNull(jSONObject, "ACCESS_POINT_NAME");
            Integer simCarrierId = JsonHelper.optIntOrNull(jSONObject, "SIM_CARRIER_ID");
            String media3Version = JsonHelper.optStringOrNull(jSONObject, "MEDIA3_VERSION");
            Boolean media3DashAvailable = JsonHelper.optBooleanOrNull(jSONObject, "MEDIA3_DASH_AVAILABLE");
            String media3DashInferredVersion = JsonHelper.optStringOrNull(jSONObject, "MEDIA3_DASH_INFERRED_VERSION");
            Boolean media3HlsAvailable = JsonHelper.optBooleanOrNull(jSONObject, "MEDIA3_HLS_AVAILABLE");
            String media3HlsInferredVersion = JsonHelper.optStringOrNull(jSONObject, "MEDIA3_HLS_INFERRED_VERSION");

            // Arguments are positional. hasFineLocation is passed before hasCoarseLocation even
            // though it was read after, so reordering the reads above is harmless but reordering
            // these arguments exchanges the two permissions.
            return new ExtendedRecord(base.a, base.b, base.c, base.d, base.e, base.f, appVersionCode, dcVersionCode, dbVersionCode, androidVersion, androidSdk, clientVersionCode, cohortId, reportConfigRevision, reportConfigId, configHash,
                    networkRoaming, hasReadPhoneState, hasReadBasicPhoneState, hasFineLocation, hasCoarseLocation, hasAccessBackgroundLocation, hasAccessWifiState, hasAccessNetworkState, hasReceiveBootCompleted, exoplayerVersion, exoplayerDashAvailable, exoplayerDashInferredVersion, exoplayerHlsAvailable, exoplayerHlsInferredVersion, kotlinVersion, androidMinSdk, appStandbyBucket, sdkDataUsageInfo, connectionInfo, accessPointName, simCarrierId, media3Version,
                    media3DashAvailable, media3DashInferredVersion, media3HlsAvailable, media3HlsInferredVersion);
        } catch (Throwable th) {
            // Failures surface as the original JSONException or ClassCastException, not wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Extends the JSON produced by the parent's b(), so base keys and these keys share one object.
     * Writing a key here with a name the parent also uses overwrites the parent's value.
     */
    public final JSONObject toJson(ExtendedRecord record) {
        try {
            JSONObject jSONObject = super.b(record);
            // Keys from COHORT_ID through SDK_DATA_USAGE_INFO are put unconditionally. If one of
            // these holds a null reference, org.json's put removes the key instead of storing
            // null, so the key is simply absent in the output.
            jSONObject.put("COHORT_ID", record.m);
            jSONObject.put("APP_VRS_CODE", record.g);
            jSONObject.put("DC_VRS_CODE", record.h);
            jSONObject.put("DB_VRS_CODE", record.i);
            jSONObject.put("ANDROID_VRS", record.j);
            jSONObject.put("ANDROID_SDK", record.k);
            jSONObject.put("CLIENT_VRS_CODE", record.l);
            jSONObject.put("REPORT_CONFIG_REVISION", record.n);
            jSONObject.put("REPORT_CONFIG_ID", record.o);
            jSONObject.put("CONFIG_HASH", record.p);
            jSONObject.put("NETWORK_ROAMING", record.q);
            jSONObject.put("HAS_READ_PHONE_STATE", record.r);
            jSONObject.put("HAS_READ_BASIC_PHONE_STATE", record.s);
            jSONObject.put("HAS_FINE_LOCATION", record.t);
            jSONObject.put("HAS_COARSE_LOCATION", record.u);
            jSONObject.put("HAS_ACCESS_BACKGROUND_LOCATION", record.v);
            jSONObject.put("HAS_ACCESS_WIFI_STATE", record.w);
            jSONObject.put("HAS_ACCESS_NETWORK_STATE", record.x);
            jSONObject.put("HAS_RECEIVE_BOOT_COMPLETED", record.y);
            jSONObject.put("EXOPLAYER_VERSION", record.z);
            jSONObject.put("EXOPLAYER_DASH_AVAILABLE", record.A);
            jSONObject.put("EXOPLAYER_DASH_INFERRED_VERSION", record.B);
            jSONObject.put("EXOPLAYER_HLS_AVAILABLE", record.C);
            jSONObject.put("EXOPLAYER_HLS_INFERRED_VERSION", record.D);
            jSONObject.put("KOTLIN_VERSION", record.E);
            jSONObject.put("ANDROID_MIN_SDK", record.F);
            jSONObject.put("APP_STANDBY_BUCKET", record.G);
            jSONObject.put("SDK_DATA_USAGE_INFO", record.H);
            // Both connection keys come from the optional ConnectionInfo. When record.I is null,
            // both are omitted, and parsing this JSON with b() then yields a null connection.
            String str = null;
            ConnectionInfo connectionInfo = record.I;

            if (connectionInfo != null) {
                str = connectionInfo.a;
            }

            if (str != null) {
                jSONObject.put("CONNECTION_ID", str);
            }

            Long l = null;
            ConnectionInfo connectionInfo2 = record.I;

            if (connectionInfo2 != null) {
                l = connectionInfo2.d;
            }

            // The start time is written even when the connection id is null. However, b() ignores
            // it unless CONNECTION_ID is also present, so it does not survive a round trip.
            if (l != null) {
                jSONObject.put("CONNECTION_START_TIME", l);
            }

            // From here on, each field is added only when non-null. This matches the optional
            // JsonHelper reads in b().
            String accessPointName = record.J;
            if (accessPointName != null) {
                jSONObject.put("ACCESS_POINT_NAME", accessPointName);
            }

            Integer simCarrierId = record.K;
            if (simCarrierId != null) {
                jSONObject.put("SIM_CARRIER_ID", simCarrierId);
            }

            String media3Version = record.L;
            if (media3Version != null) {
                jSONObject.put("MEDIA3_VERSION", media3Version);
            }

            Boolean media3DashAvailable = record.M;
            if (media3DashAvailable != null) {
                jSONObject.put("MEDIA3_DASH_AVAILABLE", media3DashAvailable);
            }

            String media3DashInferredVersion = record.N;
            if (media3DashInferredVersion != null) {
                jSONObject.put("MEDIA3_DASH_INFERRED_VERSION", media3DashInferredVersion);
            }

            Boolean media3HlsAvailable = record.O;
            if (media3HlsAvailable != null) {
                jSONObject.put("MEDIA3_HLS_AVAILABLE", media3HlsAvailable);
            }

            String media3HlsInferredVersion = record.P;
            if (media3HlsInferredVersion != null) {
                jSONObject.put("MEDIA3_HLS_INFERRED_VERSION", media3HlsInferredVersion);
            }

            return jSONObject;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
