/*
 * Declares parameterless queries for a device's radio, telephony, connectivity, power and location
 * state, one getter per property, for an implementation to answer.
 */
package com.welnevo;

public interface DeviceCapabilities {

    /**
     * Every result is a boxed Boolean, Integer or String, so the type allows null, and unboxing a
     * null result would throw NullPointerException.
     */
    Boolean isDataEnabled();

    Boolean isDataRoamingEnabled();

    Boolean isVoiceCapable();

    Boolean isSmsCapable();

    Boolean isWifiEnabled();

    Boolean isWifiCallingAvailable();

    Boolean isVolteAvailable();

    Boolean isVideoCallingAvailable();

    Boolean isNetworkRoaming();

    Integer getSimCount();

    Boolean isConcurrentVoiceAndDataSupported();

    Boolean isEmergencyOnly();

    Boolean isHearingAidCompatible();

    Boolean isTtySupported();

    Boolean isRttSupported();

    Boolean isMultiSimSupported();

    Boolean isDualSimActive();

    Boolean isEsimSupported();

    Boolean isNrAvailable();

    Boolean isNrConnected();

    Boolean isCarrierAggregationActive();

    Integer getPreferredNetworkType();

    Boolean isAirplaneModeOn();

    Boolean isMobileDataAllowed();

    Boolean isBackgroundDataRestricted();

    Boolean isPowerSaveMode();

    Boolean isDeviceIdleMode();

    String getCarrierName();

    Boolean isBatteryCharging();

    Boolean isScreenOn();

    Boolean isLocationEnabled();

    Boolean isGpsEnabled();

    Boolean isBluetoothEnabled();

    Boolean isNfcEnabled();

    Boolean isHotspotEnabled();

    Boolean isVpnActive();
}
