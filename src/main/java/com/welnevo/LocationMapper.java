/*
 * Converts between Android Location objects and TaskId snapshots in both directions, as a
 * TwoWayMapper. a() captures a Location and gates the mock-provider, MSL altitude and
 * vertical-accuracy values behind feature flags. convert2 rebuilds a Location under the same
 * flags. Elapsed-realtime nanoseconds become milliseconds on capture and are converted back on
 * rebuild.
 */
package com.welnevo;

import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public final class LocationMapper implements TwoWayMapper {

    public final FeatureFlags2 flags;
    public final Clock clock;

    public LocationMapper(FeatureFlags2 featureFlags, Clock clock) {
        this.flags = featureFlags;
        this.clock = clock;
    }

    @Override
    public final Object a(Object obj) {
        Location location = (Location) obj;
        BaseBundle extras = location.getExtras();
        // The satellite count is read from the extras key satellites. It defaults to 0 when there
        // are no extras or the key is missing.
        int satellites = extras != null ? extras.getInt("satellites", 0) : 0;
        // For example, 5,000,000,000 ns becomes 5,000 ms. TimeUnit.convert truncates any
        // sub-millisecond remainder.
        long timeMillis = TimeUnit.MILLISECONDS.convert(location.getElapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
        // getClass() only dereferences the clock and throws if it is null. The wall time is read
        // directly from System.currentTimeMillis.
        clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        // With flag a() off, isFromMockProvider is reported as false, not as unknown.
        boolean isFromMockProvider = flags.a() ? location.isFromMockProvider() : false;
        // Each optional value is null unless its flag is on and the Location reports having it.
        // MSL altitude and its accuracy share flag j(); vertical accuracy uses e().
        Double mslAltitudeMeters = !flags.j() || !location.hasMslAltitude() ? null : location.getMslAltitudeMeters();
        Float verticalAccuracyMeters = !flags.e() || !location.hasVerticalAccuracy() ? null : location.getVerticalAccuracyMeters();
        Float mslAltitudeAccuracyMeters = !flags.j() || !location.hasMslAltitudeAccuracy() ? null : location.getMslAltitudeAccuracyMeters();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String provider = location.getProvider();
        if (provider == null) {
            // A null provider becomes an empty string, so TaskIds built here never hold a null
            // provider.
            provider = "";
        }
        return new TaskId(latitude, longitude,
                provider, timeMillis, currentTimeMillis,
                location.getTime(), location.getAltitude(), location.getSpeed(), location.getBearing(),
                location.getAccuracy(), satellites, isFromMockProvider, mslAltitudeMeters, mslAltitudeAccuracyMeters, verticalAccuracyMeters);
    }

    @Override
    public final Object convert2(Object obj) {
        TaskId taskId = (TaskId) obj;
        Location location = new Location(taskId.c);
        location.setLatitude(taskId.a);
        location.setLongitude(taskId.b);
        location.setAltitude(taskId.g);
        location.setSpeed(taskId.h);
        location.setBearing(taskId.i);
        location.setAccuracy(taskId.j);
        // Negative times are clamped to 0. For example, -1 becomes 0.
        location.setTime(taskId.f >= 0 ? taskId.f : 0L);
        // Reverses the capture conversion: 5,000 ms becomes 5,000,000,000 ns.
        location.setElapsedRealtimeNanos(TimeUnit.NANOSECONDS.convert(taskId.d, TimeUnit.MILLISECONDS));
        int i = taskId.k;
        // Extras are set only for a positive count. A count of 0 leaves them unset, and a later
        // a() reads 0 again.
        if (i > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("satellites", i);
            location.setExtras(bundle);
        }
        // The optional values are restored under the same flags checked in a(). If a flag was on
        // at capture but is off now, the stored value is dropped.
        if (flags.j()) {
            Double d = taskId.m;
            if (d != null) {
                location.setMslAltitudeMeters(d);
            }
        }
        if (flags.j()) {
            Float mslAltitudeAccuracy = taskId.n;
            if (mslAltitudeAccuracy != null) {
                location.setMslAltitudeAccuracyMeters(mslAltitudeAccuracy);
            }
        }
        if (flags.e()) {
            Float verticalAccuracy = taskId.o;
            if (verticalAccuracy != null) {
                location.setVerticalAccuracyMeters(verticalAccuracy);
            }
        }
        return location;
    }
}
