/*
 * Names two battery levels, each bound to a TriggerType: OK to BATTERY_OK and LOW to BATTERY_LOW;
 * $ENTRIES holds the Kotlin entries list built from values().
 */
package com.welnevo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatteryState {
    OK(TriggerType.BATTERY_OK),
    LOW(TriggerType.BATTERY_LOW);

    private final TriggerType triggerType;

    BatteryState(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    private static
    final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
