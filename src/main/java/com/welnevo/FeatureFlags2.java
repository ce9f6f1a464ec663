package com.welnevo;

import android.os.Build;

/**
 * Tells the SDK's collectors which platform APIs the device's Android version offers.
 */
public class FeatureFlags2 {

    public final int sdkVersion = Build.VERSION.SDK_INT;

    private static boolean atLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    public boolean isApi21OrAbove() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public boolean isApi23OrAbove() {
        return atLeast(Build.VERSION_CODES.M);
    }

    public boolean isApi24OrAbove() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public boolean isApi28OrAbove() {
        return atLeast(Build.VERSION_CODES.P);
    }

    public boolean isApi29OrAbove() {
        return atLeast(Build.VERSION_CODES.Q);
    }

    public boolean isApi30OrAbove() {
        return atLeast(Build.VERSION_CODES.R);
    }

    public boolean isApi31OrAbove() {
        return atLeast(Build.VERSION_CODES.S);
    }

    /** Android 12 (S), the same as isApi31OrAbove. */
    public boolean isAtLeastS() {
        return isApi31OrAbove();
    }

    /** The WCDMA cell identity gives LAC and PSC from Android 4.3 (API 18), where it was added. */
    public boolean supportsLacAndPsc() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    public boolean isApi35OrAbove() {
        return atLeast(Build.VERSION_CODES.VANILLA_ICE_CREAM);
    }
}
