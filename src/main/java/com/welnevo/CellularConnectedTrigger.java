/*
 * Turns cellular network availability into trigger events. The constructor makes this object the
 * event sink's listener. setActiveState subscribes to the trigger registry when given a state and
 * unsubscribes when given null. While it is subscribed, each onNetworkAvailable call emits
 * CELLULAR_CONNECTED_STATE_UPDATED through the sink.
 */
package com.welnevo;

import android.net.Network;

import java.util.List;

public final class CellularConnectedTrigger extends BaseTrigger implements TriggerRegistry.Listener {
    public final EventSink eventSink;
    public TaskScheduler2 activeState;
    /**
     * getTriggerTypes reports both the connected and the disconnected trigger, but this class only
     * ever emits the state-updated event.
     */
    public final List triggerTypes = kotlin.collections.CollectionsKt.listOf(new BatteryTrigger[]{BatteryTrigger.CELLULAR_CONNECTED, BatteryTrigger.CELLULAR_DISCONNECTED});
    public final TriggerRegistry triggerRegistry;
    public final TriggerType type = TriggerType.CELLULAR_CONNECTED_STATE_TRIGGER;

    public CellularConnectedTrigger(TriggerRegistry triggerRegistry2, EventSink eventSink2) {
        this.triggerRegistry = triggerRegistry2;
        this.eventSink = eventSink2;
        eventSink2.listener = this;
    }

    @Override
    public final void onNetworkAvailable(Network network) {
        this.eventSink.emit(CellularStateEvent.CELLULAR_CONNECTED_STATE_UPDATED);
    }

    @Override
    public final TriggerMonitor.Callback getState() {
        return this.activeState;
    }

    @Override
    public final void setActiveState(TaskScheduler2 taskScheduler2) {
        this.activeState = taskScheduler2;
        // Passing null both clears the state and removes the registry listener, so that is how
        // monitoring stops.
        if (taskScheduler2 == null) {
            this.triggerRegistry.removeListener(this);
        } else {
            this.triggerRegistry.addListener(this);
        }
    }

    @Override
    public final TriggerType getType() {
        return this.type;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
