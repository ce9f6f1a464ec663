/*
 * Reports the DEVICE_BOOT event and accepts every connection event, including null, as a match.
 */
package com.welnevo;

public final class DeviceBootTrigger extends Trigger {

    public final BatteryTrigger type = BatteryTrigger.DEVICE_BOOT;

    public DeviceBootTrigger(TriggerHost triggerHost) {
        super(triggerHost);
    }

    @Override
    public final BatteryTrigger getEvent() {
        return this.type;
    }

    @Override
    public final boolean matches(ConnectionEvent connectionEvent) {
        return true;
    }
}
