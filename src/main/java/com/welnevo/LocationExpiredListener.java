/*
 * Trigger for the LOCATION_EXPIRED condition that is in the inherited registry while a listener is
 * set and leaves it when the listener is cleared. matches tests a ConnectionEvent's task id
 * against the key and provider config name of the SourceInfo given at construction.
 */
package com.welnevo;

import java.util.List;

public final class LocationExpiredListener extends ConditionTrigger implements ConnectionMonitor2.Listener {
    public final TriggerType triggerType;
    public final List<BatteryTrigger> triggerTypes;
    public final SourceInfo sourceInfo;
    public TaskScheduler2 listener;

    public LocationExpiredListener(ConnectionMonitor2 manager, SourceInfo sourceInfo) {
        super(manager);
        this.sourceInfo = sourceInfo;
        this.triggerType = TriggerType.LOCATION_EXPIRED_TRIGGER;
        // A single-element list built with Kotlin's listOf.
        this.triggerTypes = kotlin.collections.CollectionsKt.listOf(BatteryTrigger.LOCATION_EXPIRED);
    }

    @Override
    public final Trigger.TaskListener getListener() {
        return this.listener;
    }

    @Override
    public final void setListener(TaskScheduler2 listener) {
        this.listener = listener;
        // A null listener unregisters; any non-null listener registers, and register skips
        // duplicates, so repeated calls add this object once.
        if (listener == null) {
            // Locking the registry keeps the contains-then-remove pair from interleaving with
            // register.
            synchronized (this.registry) {
                if (this.registry.contains(this)) {
                    this.registry.remove(this);
                }
                Values.Unit unit = Values.Unit.instance;
            }
            return;
        }
        register();
    }

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    @Override
    public final List<BatteryTrigger> getTriggerTypes() {
        return this.triggerTypes;
    }

    @Override
    public final boolean matches(ConnectionEvent connectionEvent) {
        TaskId taskId = connectionEvent.taskId;
        SourceInfo sourceInfo = this.sourceInfo;
        // getClass dereferences sourceInfo, so a null value throws before the comparison.
        sourceInfo.getClass();
        return taskId.matches(sourceInfo.key, sourceInfo.provider.getConfig().name);
    }

    public final void register() {
        synchronized (this.registry) {
            if (!this.registry.contains(this)) {
                this.registry.add(this);
            }
            Values.Unit unit = Values.Unit.instance;
        }
    }
}
