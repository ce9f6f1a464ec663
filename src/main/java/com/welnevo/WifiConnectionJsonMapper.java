/*
 * Converts WifiConnectionInfo into a JSONObject and parses it back. toJson writes the version and
 * config fields, plus the Wi-Fi fields, and adds nullable fields only when they are set. fromJson
 * reads the shared base fields through parseBaseFields and every other field by key. Each method
 * wraps its work in a catch-all that passes the throwable to rethrowUnchecked, so a JSONException
 * leaves without being declared.
 */
package com.welnevo;

import org.json.JSONObject;

public final class WifiConnectionJsonMapper extends JsonMapper {

    @Override
    public final Object toJson(Object input) {
        try {
            // A ClassCastException for the wrong input type is caught and rethrown unchanged, like
            // a JSON error.
            WifiConnectionInfo wifiConnectionInfo = (WifiConnectionInfo) input;
            JSONObject json = new JSONObject();
            json.put("APP_VRS_CODE", wifiConnectionInfo.appVersionCode);
            json.put("DC_VRS_CODE", wifiConnectionInfo.dcVersionCode);
            json.put("DB_VRS_CODE", wifiConnectionInfo.dbVersionCode);
            json.put("ANDROID_VRS", wifiConnectionInfo.androidVersion);
            json.put("ANDROID_SDK", Integer.valueOf(wifiConnectionInfo.androidSdk));
            json.put("CLIENT_VRS_CODE", wifiConnectionInfo.clientVersionCode);
            json.put("COHORT_ID", wifiConnectionInfo.cohortId);
            json.put("REPORT_CONFIG_REVISION", Integer.valueOf(wifiConnectionInfo.reportConfigRevision));
            json.put("REPORT_CONFIG_ID", Integer.valueOf(wifiConnectionInfo.reportConfigId));
            json.put("CONFIG_HASH", wifiConnectionInfo.configHash);
            String connectionId = wifiConnectionInfo.connectionId;
            // Each nullable field is written only when it is non-null, so a missing key stands for
            // null.
            if (connectionId != null) {
                json.put("CONNECTION_ID", connectionId);
            }

            Long connectionStartTime = wifiConnectionInfo.connectionStartTime;
            if (connectionStartTime != null) {
                json.put("CONNECTION_START_TIME", connectionStartTime);
            }

            String bssid = wifiConnectionInfo.wifiBssid;
            if (bssid != null) {
                json.put("wifi_bssid", bssid);
            }

            String ssid = wifiConnectionInfo.wifiSsid;
            if (ssid != null) {
                json.put("wifi_ssid", ssid);
            }

            // RSSI and frequency are plain ints and are always written.
            json.put("wifi_rssi", Integer.valueOf(wifiConnectionInfo.wifiRssi));
            json.put("wifi_frequency", Integer.valueOf(wifiConnectionInfo.wifiFrequency));
            String capabilities = wifiConnectionInfo.wifiCapabilities;
            if (capabilities != null) {
                json.put("wifi_capabilities", capabilities);
            }

            Integer channelWidth = wifiConnectionInfo.wifiChannelWidth;
            if (channelWidth != null) {
                json.put("wifi_channel_width", channelWidth);
            }

            Integer standard = wifiConnectionInfo.wifiStandard;
            if (standard != null) {
                json.put("wifi_standard", standard);
            }

            String informationElements = wifiConnectionInfo.wifiInformationElements;
            if (informationElements != null) {
                json.put("wifi_information_elements", informationElements);
            }

            String scanLocation = null;

            LocationInfo locationInfo = wifiConnectionInfo.wifiScanLocation;
            if (locationInfo != null) {
                // The location is stored as a JSON string value, not as a nested object, and
                // fromJson reads it back as a string.
                scanLocation = locationInfo.toJsonString();
            }

            if (scanLocation != null) {
                json.put("wifi_scan_location", scanLocation);
            }

            return json;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final Object fromJson(Object input) {
        try {
            JSONObject json = (JSONObject) input;
            // The base fields of the constructor are parsed from the same object before the Wi-Fi
            // keys are read.
            JsonMapper.ParsedFields baseFields = JsonMapper.parseBaseFields(json);
            // getString and getInt throw JSONException when a key is absent, so wifi_bssid,
            // wifi_ssid, wifi_rssi, wifi_frequency and wifi_capabilities must be present.
            String bssid = json.getString("wifi_bssid");
            String ssid = json.getString("wifi_ssid");
            int rssi = json.getInt("wifi_rssi");
            int frequency = json.getInt("wifi_frequency");
            String capabilities = json.getString("wifi_capabilities");
            // These optional keys become null when absent instead of failing the parse.
            Integer channelWidth = JsonHelper.optIntOrNull(json, "wifi_channel_width");
            Integer standard = JsonHelper.optIntOrNull(json, "wifi_standard");
            String informationElements = JsonHelper.optStringOrNull(json, "wifi_information_elements");
            String scanLocationJson = JsonHelper.optStringOrNull(json, "wifi_scan_location");

            // The location string, which may be null, is handed on to be turned back into a
            // LocationInfo.
            LocationInfo scanLocation = LocationInfo.Companion.fromJsonString(scanLocationJson);

            return new WifiConnectionInfo(
                    baseFields.taskId,
                    baseFields.jobId,
                    baseFields.taskName,
                    baseFields.jobType,
                    baseFields.dataEndpoint,
                    baseFields.timeOfResult,
                    json.getString("APP_VRS_CODE"),
                    json.getString("DC_VRS_CODE"),
                    json.getInt("DB_VRS_CODE"),
                    json.getString("ANDROID_VRS"),
                    json.getInt("ANDROID_SDK"),
                    json.getLong("CLIENT_VRS_CODE"),
                    json.getString("COHORT_ID"),
                    json.getInt("REPORT_CONFIG_REVISION"),
                    json.getInt("REPORT_CONFIG_ID"),
                    json.getString("CONFIG_HASH"),
                    JsonHelper.optStringOrNull(json, "CONNECTION_ID"),
                    JsonHelper.optLongOrNull(json, "CONNECTION_START_TIME"),
                    bssid,
                    ssid,
                    rssi,
                    frequency,
                    capabilities,
                    channelWidth,
                    standard,
                    informationElements,
                    scanLocation
            );
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves as it was. At the
        // call sites T is inferred as RuntimeException, which lets a checked exception pass
        // without a throws clause. The return type lets callers write throw, so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
