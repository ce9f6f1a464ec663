package com.welnevo;

/**
 * The device events that can trigger an SDK task: app lifecycle, boot and shutdown, power and
 * screen, Wi-Fi, cellular connections by generation, 5G states, and location changes.
 */
public enum BatteryTrigger {
    APP_LIFECYCLE,
    DEVICE_BOOT,
    DEVICE_SHUTDOWN,
    POWER_CONNECTED,
    POWER_DISCONNECTED,
    SCREEN_ON,
    SCREEN_OFF,
    WIFI_ON,
    WIFI_OFF,
    CELLULAR_CONNECTED,
    CELLULAR_DISCONNECTED,
    TWO_G_CONNECTED,
    TWO_G_DISCONNECTED,
    THREE_G_CONNECTED,
    THREE_G_DISCONNECTED,
    FOUR_G_CONNECTED,
    FOUR_G_DISCONNECTED,
    FIVE_G_AVAILABLE,
    FIVE_G_CONNECTED,
    FIVE_G_DISCONNECTED,
    FIVE_G_STANDALONE_CONNECTED,
    FIVE_G_STANDALONE_DISCONNECTED,
    FIVE_G_MMWAVE_ENABLED,
    FIVE_G_MMWAVE_DISABLED,
    LOCATION_HAS_IMPROVED,
    LOCATION_EXPIRED
}
