/*
 * Trigger of type POWER_STATE_TRIGGER covering two battery events, power connected and power
 * disconnected. Both getters return values fixed in the constructor; the application is only
 * stored.
 */
package com.welnevo;

import android.app.Application;

import java.util.List;

public final class PowerStateTrigger extends BaseTrigger {
    public final Application application;
    public final TriggerType triggerType;
    public final List triggerTypes;

    public PowerStateTrigger(Application application) {
        this.application = application;

        triggerType = TriggerType.POWER_STATE_TRIGGER;
        triggerTypes = kotlin.collections.CollectionsKt.listOf(new BatteryTrigger[]{
                BatteryTrigger.POWER_CONNECTED,
                BatteryTrigger.POWER_DISCONNECTED
        });
    }

    @Override
    public final TriggerType getTriggerType() {
        return triggerType;
    }

    @Override
    public final List getTriggerTypes() {
        return triggerTypes;
    }
}
