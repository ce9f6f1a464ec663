/*
 * DeviceCapabilities implementation that answers every query with null, whether the return type is
 * Boolean, Integer or String. It holds no state and reads nothing from the device. Callers must
 * therefore treat each result as unknown, not as false, zero or empty.
 */
package com.welnevo;

/**
 * The class is final, so no subclass can replace these null answers.
 */
public final class NullStatusProvider implements DeviceCapabilities {

    @Override
    public final Boolean isDataEnabled() {
        // The null must not be auto-unboxed: assigning this result to a primitive boolean throws
        // NullPointerException.
        return null;
    }

    @Override
    public final Boolean isDataRoamingEnabled() {
        return null;
    }

    @Override
    public final Boolean isVoiceCapable() {
        return null;
    }

    @Override
    public final Boolean isSmsCapable() {
        return null;
    }

    @Override
    public final Boolean isWifiEnabled() {
        return null;
    }

    @Override
    public final Boolean isWifiCallingAvailable() {
        return null;
    }

    @Override
    public final Boolean isVolteAvailable() {
        return null;
    }

    @Override
    public final Boolean isVideoCallingAvailable() {
        return null;
    }

    @Override
    public final Boolean isNetworkRoaming() {
        return null;
    }

    @Override
    public final Integer getSimCount() {
        // Integer results are null too, so code that does arithmetic with the SIM count must check
        // for null first.
        return null;
    }

    @Override
    public final Boolean isConcurrentVoiceAndDataSupported() {
        return null;
    }

    @Override
    public final Boolean isEmergencyOnly() {
        return null;
    }

    @Override
    public final Boolean isHearingAidCompatible() {
        return null;
    }

    @Override
    public final Boolean isTtySupported() {
        return null;
    }

    @Override
    public final Boolean isRttSupported() {
        return null;
    }

    @Override
    public final Boolean isMultiSimSupported() {
        return null;
    }

    @Override
    public final Boolean isDualSimActive() {
        return null;
    }

    @Override
    public final Boolean isEsimSupported() {
        return null;
    }

    @Override
    public final Boolean isNrAvailable() {
        return null;
    }

    @Override
    public final Boolean isNrConnected() {
        return null;
    }

    @Override
    public final Boolean isCarrierAggregationActive() {
        return null;
    }

    @Override
    public final Integer getPreferredNetworkType() {
        // The preferred network type is null rather than any numeric code, so a switch or
        // comparison on it needs a null case first.
        return null;
    }

    @Override
    public final Boolean isAirplaneModeOn() {
        return null;
    }

    @Override
    public final Boolean isMobileDataAllowed() {
        return null;
    }

    @Override
    public final Boolean isBackgroundDataRestricted() {
        return null;
    }

    @Override
    public final Boolean isPowerSaveMode() {
        return null;
    }

    @Override
    public final Boolean isDeviceIdleMode() {
        return null;
    }

    @Override
    public final String getCarrierName() {
        // The carrier name is null, not an empty string, so calling string methods on it throws
        // NullPointerException.
        return null;
    }

    @Override
    public final Boolean isBatteryCharging() {
        return null;
    }

    @Override
    public final Boolean isScreenOn() {
        return null;
    }

    /**
     * Location and GPS queries also return null, so a check built on them must decide what unknown
     * means.
     */
    @Override
    public final Boolean isLocationEnabled() {
        return null;
    }

    @Override
    public final Boolean isGpsEnabled() {
        return null;
    }

    @Override
    public final Boolean isBluetoothEnabled() {
        return null;
    }

    @Override
    public final Boolean isNfcEnabled() {
        return null;
    }

    @Override
    public final Boolean isHotspotEnabled() {
        return null;
    }

    @Override
    public final Boolean isVpnActive() {
        return null;
    }
}
