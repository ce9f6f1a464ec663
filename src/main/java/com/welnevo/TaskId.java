package com.welnevo;

/**
 * A location fix as the SDK stores it with a task: position, provider, the three clocks of the
 * fix, motion and accuracy, satellites, whether it came from a mock provider, and the optional
 * sea-level altitude and vertical accuracies (null when the device gave none).
 */
public final class TaskId {
    public final double latitude;
    public final double longitude;
    public final String provider;
    public final long elapsedRealTimeMillis;
    public final long receiveTime;
    public final long utcTime;
    public final double altitude;
    public final float speed;
    public final float bearing;
    public final float accuracy;
    public final int satelliteCount;
    public final boolean isFromMockProvider;
    public final Double mslAltitudeMeters;
    public final Float mslAltitudeAccuracyMeters;
    public final Float altitudeAccuracyMeters;

    public TaskId(double latitude, double longitude, String provider, long elapsedRealTimeMillis, long receiveTime,
                  long utcTime, double altitude, float speed, float bearing, float accuracy, int satelliteCount,
                  boolean isFromMockProvider, Double mslAltitudeMeters, Float mslAltitudeAccuracyMeters,
                  Float altitudeAccuracyMeters) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.provider = provider;
        this.elapsedRealTimeMillis = elapsedRealTimeMillis;
        this.receiveTime = receiveTime;
        this.utcTime = utcTime;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.satelliteCount = satelliteCount;
        this.isFromMockProvider = isFromMockProvider;
        this.mslAltitudeMeters = mslAltitudeMeters;
        this.mslAltitudeAccuracyMeters = mslAltitudeAccuracyMeters;
        this.altitudeAccuracyMeters = altitudeAccuracyMeters;
    }
}
