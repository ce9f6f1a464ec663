/*
 * Reports device hardware strings from android.os.Build. getHardware and getManufacturer are
 * static and always read Build. The SKU and SoC getters return null unless apiChecker.isAtLeastS()
 * is true, so those constants, added in API level 31, are read only when that check passes, and
 * callers must handle null.
 */
package com.welnevo;

import android.os.Build;

public final class DeviceHardwareInfo {
    public final FeatureFlags2 apiChecker;

    public DeviceHardwareInfo(FeatureFlags2 featureFlags) {
        this.apiChecker = featureFlags;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getOdmSku() {
        if (this.apiChecker.isAtLeastS()) {
            return Build.ODM_SKU;
        }
        return null;
    }

    public final String getSku() {
        if (this.apiChecker.isAtLeastS()) {
            return Build.SKU;
        }
        return null;
    }

    public final String getSocManufacturer() {
        if (this.apiChecker.isAtLeastS()) {
            return Build.SOC_MANUFACTURER;
        }
        return null;
    }

    public final String getSocModel() {
        if (this.apiChecker.isAtLeastS()) {
            return Build.SOC_MODEL;
        }
        return null;
    }
}
