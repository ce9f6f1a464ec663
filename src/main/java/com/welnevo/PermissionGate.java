package com.welnevo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the app has been granted that the SDK's collectors need.
 */
public final class PermissionGate {
    private final Context context;

    public PermissionGate(Context context) {
        this.context = context;
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean canReadPhoneState() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    /** Fine or coarse location. */
    public boolean canAccessLocation() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
