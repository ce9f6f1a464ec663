/*
 * Flattens a Wi-Fi connection record into a HashMap keyed by upper-case column names, as a
 * ReportSource conversion. Version, config and core Wi-Fi fields are written unconditionally.
 * Connection, location and extended Wi-Fi values are added only when present, so consumers must
 * treat those keys as optional.
 */
package com.welnevo;

import java.util.HashMap;
import java.util.Objects;

public final class ConnectionRecordMapper implements ReportSource {

    @Override
    public final Object convert(Object obj) {
        WifiConnectionInfo record = (WifiConnectionInfo) obj;
        HashMap map = new HashMap();
        Objects.toString(record);
        map.put("_id", record.a);
        map.put("TIME", record.f);
        map.put("NAME", record.c);
        map.put("APP_VRS_CODE", record.g);
        map.put("DC_VRS_CODE", record.h);
        map.put("DB_VRS_CODE", record.i);
        map.put("ANDROID_VRS", record.j);
        map.put("ANDROID_SDK", record.k);
        map.put("CLIENT_VRS_CODE", record.l);
        map.put("COHORT_ID", record.m);
        map.put("REPORT_CONFIG_REVISION", record.n);
        map.put("REPORT_CONFIG_ID", record.o);
        map.put("CONFIG_HASH", record.p);
        String connectionId = record.q;
        // The connection id and start time are checked separately, so either key can appear
        // without the other.
        if (connectionId != null) {
            map.put("CONNECTION_ID", connectionId);
        }
        Long connectionStartTime = record.r;
        if (connectionStartTime != null) {
            map.put("CONNECTION_START_TIME", connectionStartTime);
        }
        LocationInfo locationInfo = record.A;
        // Location keys are written only when latitude and longitude are both present. For
        // example, a location with an altitude but no latitude adds no location keys at all, not
        // even ALTITUDE.
        if (!(locationInfo == null || locationInfo.b == null || locationInfo.c == null)) {
            Double altitude = locationInfo.a;
            if (altitude != null) {
                map.put("ALTITUDE", altitude);
            }
            Double latitude = locationInfo.b;
            if (latitude != null) {
                map.put("LATITUDE", latitude);
            }
            Double longitude = locationInfo.c;
            if (longitude != null) {
                map.put("LONGITUDE", longitude);
            }
            Double accuracy = locationInfo.d;
            if (accuracy != null) {
                map.put("LOC_ACCURACY", accuracy);
            }
            Long age = locationInfo.e;
            if (age != null) {
                map.put("LOC_AGE", age);
            }
            Boolean mocking = locationInfo.f;
            // The mocking flag is stored as an integer: true becomes 1 and false becomes 0. Null
            // leaves LOC_MOCKING_ENABLED out of the map.
            Integer mockingValue = mocking != null ? mocking.booleanValue() ? 1 : 0 : null;
            if (mockingValue != null) {
                map.put("LOC_MOCKING_ENABLED", mockingValue);
            }
            Double speed = locationInfo.g;
            if (speed != null) {
                map.put("LOC_SPEED", speed);
            }
            Long time = locationInfo.h;
            if (time != null) {
                map.put("LOC_TIME", time);
            }
            String provider = locationInfo.i;
            if (provider != null) {
                map.put("LOC_PROVIDER", provider);
            }
            Double mslAltitude = locationInfo.j;
            if (mslAltitude != null) {
                map.put("LOC_MSL_ALTITUDE_METERS", mslAltitude);
            }
            Float mslAltitudeAccuracy = locationInfo.k;
            if (mslAltitudeAccuracy != null) {
                map.put("LOC_MSL_ALTITUDE_ACCURACY_METERS", mslAltitudeAccuracy);
            }
            Float altitudeAccuracy = locationInfo.l;
            if (altitudeAccuracy != null) {
                map.put("ALTITUDE_ACCURACY_METERS", altitudeAccuracy);
            }
        }
        // These five Wi-Fi keys are put with no null check. HashMap accepts null values, so a null
        // field gives a present key with a null value, not a missing key.
        map.put("WF_BSSID", record.s);
        map.put("WF_SSID", record.t);
        map.put("WF_RSSI", record.u);
        map.put("WF_FREQUENCY", record.v);
        map.put("WF_CAPABILITIES", record.w);
        // Channel width, standard and information elements are optional. They are added only when
        // non-null.
        Integer channelWidth = record.x;
        if (channelWidth != null) {
            map.put("WF_CHANNEL_WIDTH", channelWidth);
        }
        Integer standard = record.y;
        if (standard != null) {
            map.put("WF_STANDARD", standard);
        }
        String informationElements = record.z;
        if (informationElements != null) {
            map.put("WF_INFORMATION_ELEMENTS", informationElements);
        }
        return map;
    }
}
