/*
 * Maps each of the two location trigger kinds to the BatteryTrigger of the same name, which
 * getTriggerType returns.
 */
package com.welnevo;

public enum LocationTriggerType {
    LOCATION_HAS_IMPROVED(BatteryTrigger.LOCATION_HAS_IMPROVED),
    LOCATION_EXPIRED(BatteryTrigger.LOCATION_EXPIRED);

    private final BatteryTrigger triggerType;

    private LocationTriggerType(BatteryTrigger batteryTrigger) {
        this.triggerType = batteryTrigger;
    }

    public final BatteryTrigger getTriggerType() {
        return this.triggerType;
    }
}
