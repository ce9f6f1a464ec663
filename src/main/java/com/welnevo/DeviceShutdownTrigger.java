/*
 * Trigger of type DEVICE_SHUTDOWN_TRIGGER whose required-trigger list holds exactly one entry,
 * BatteryTrigger.DEVICE_SHUTDOWN; both getters return these same field values on every call.
 */
package com.welnevo;

import java.util.List;

public final class DeviceShutdownTrigger extends BaseTrigger {

    public final TriggerType triggerType = TriggerType.DEVICE_SHUTDOWN_TRIGGER;
    public final List<BatteryTrigger> requiredTriggers = kotlin.collections.CollectionsKt.listOf(
            BatteryTrigger.DEVICE_SHUTDOWN);

    @Override
    public final TriggerType getTriggerType() {
        return triggerType;
    }

    @Override
    public final List<BatteryTrigger> getRequiredTriggers() {
        return requiredTriggers;
    }
}
