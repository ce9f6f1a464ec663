/*
 * Forwards each location update from Google Play Services' LocationCallback to
 * FusedLocationProvider.onLocationResult, on the same thread and without filtering.
 */
package com.welnevo;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Objects;

public final class LocationUpdateCallback extends LocationCallback {
    public final FusedLocationProvider locationHandler;

    public LocationUpdateCallback(FusedLocationProvider fusedLocationProvider) {
        this.locationHandler = fusedLocationProvider;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Objects.toString(locationResult);
        this.locationHandler.onLocationResult(locationResult);
    }
}
