package com.welnevo;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccInfo;
import android.telephony.euicc.EuiccManager;

public final class EuiccInfoSource {
    public final EuiccManager euiccManager;
    public final TelephonyManager telephonyManager;
    public final FeatureFlags2 featureFlags;
    public final PackageManager packageManager;

    public EuiccInfoSource(EuiccManager euiccManager,
                           TelephonyManager telephonyManager,
                           FeatureFlags2 featureFlags,
                           PackageManager packageManager) {
        this.euiccManager = euiccManager;
        this.telephonyManager = telephonyManager;
        this.featureFlags = featureFlags;
        this.packageManager = packageManager;
    }

    /**
     * Returns the card ID for the default embedded UICC (eUICC) present in this device.
     *
     * @return the card ID for the default eUICC, null if it cannot be queried or the device has no eUICC feature.
     */
    public Integer getCardIdForDefaultEuicc() {
        // Null unless API 29+, the eUICC system feature is present, and both manager and flags
        // exist.
        return (telephonyManager != null && featureFlags != null && featureFlags.isApi29OrAbove() &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC)) ? telephonyManager.getCardIdForDefaultEuicc() : null;
    }

    /**
     * Returns the current OS (EUICC OS) version of the eUICC present in this device.
     *
     * @return the OS version of the eUICC, null if OS version is unknown or eUICC is not
     * available.
     */
    public String getEuiccOsVersion() {
        if (euiccManager != null) {
            EuiccInfo info = euiccManager.getEuiccInfo();
            return info != null ? info.getOsVersion() : null;
        }
        return null;
    }

    /**
     * Whether the eUICC is currently enabled.
     */
    public Boolean isEuiccEnabled() {
        return euiccManager != null ? euiccManager.isEnabled() : null;
    }

    /**
     * Equality and hash use the eUICC manager, telephony manager and flags only; the package
     * manager is not part of either.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EuiccInfoSource.class != o.getClass()) {
            return false;
        }

        EuiccInfoSource that = (EuiccInfoSource) o;

        return (euiccManager != null ? euiccManager.equals(that.euiccManager) : that.euiccManager == null) &&
                (telephonyManager != null ? telephonyManager.equals(that.telephonyManager) : that.telephonyManager == null) &&
                (featureFlags != null ? featureFlags.equals(that.featureFlags) : that.featureFlags == null);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same three fields as equals, with 0 for
        // null.
        int result = euiccManager != null ? euiccManager.hashCode() : 0;
        result = 31 * result + (telephonyManager != null ? telephonyManager.hashCode() : 0);
        result = 31 * result + (featureFlags != null ? featureFlags.hashCode() : 0);
        return result;
    }
}
