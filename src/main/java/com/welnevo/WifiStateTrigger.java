/*
 * A WIFI_ON_OFF_TRIGGER that covers exactly two events: WIFI_ON and WIFI_OFF.
 */
package com.welnevo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WifiStateTrigger extends BaseTrigger {

    /**
     * Stored but not read by any method of this class.
     */
    public final TriggerRegistry registry;

    public final TriggerType type;

    public final List<BatteryTrigger> triggers;

    public WifiStateTrigger(TriggerRegistry triggerRegistry, EventSink eventSink) {
        this.registry = triggerRegistry;
        this.type = TriggerType.WIFI_ON_OFF_TRIGGER;
        this.triggers = CollectionsKt.listOf(new BatteryTrigger[]{BatteryTrigger.WIFI_ON, BatteryTrigger.WIFI_OFF});
        // Installs this trigger on the event sink during construction, so the sink holds it before
        // the constructor returns; a later WifiStateTrigger on the same sink replaces it.
        eventSink.trigger = this;
    }

    @Override
    public final TriggerType getType() {
        return this.type;
    }

    @Override
    public final List<BatteryTrigger> getTriggers() {
        return this.triggers;
    }
}
