/*
 * Two Wi-Fi states, each bound to a fixed BatteryTrigger that getTriggerType returns.
 */
package com.welnevo;

public enum WifiState {
    ON(BatteryTrigger.WIFI_ON),
    OFF(BatteryTrigger.WIFI_OFF);

    private final BatteryTrigger triggerType;

    WifiState(BatteryTrigger triggerType) {
        this.triggerType = triggerType;
    }

    public BatteryTrigger getTriggerType() {
        return this.triggerType;
    }
}
