/*
 * A NETWORK_GENERATION_TRIGGER covering thirteen events: connect and disconnect for 2G, 3G and 4G,
 * plus 5G connect, disconnect, availability, mmWave on/off and standalone connect/disconnect.
 * While a network is set, it receives network callbacks through the trigger registry; clearing the
 * network to null unsubscribes it. Each network callback calls notifyTriggered without inspecting
 * the network or its capabilities.
 */
package com.welnevo;

import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NetworkGenerationTrigger extends BaseTrigger implements TriggerRegistry.NetworkListener {

    public TaskScheduler2 activeNetwork;
    public final NetworkStateSource networkSource;
    public final TriggerRegistry triggerRegistry;
    public final TriggerType type;
    public final List<BatteryTrigger> triggers;

    public NetworkGenerationTrigger(NetworkStateSource networkStateSource,
                                    TriggerRegistry triggerRegistry) {
        this.networkSource = networkStateSource;
        this.triggerRegistry = triggerRegistry;
        this.type = TriggerType.NETWORK_GENERATION_TRIGGER;
        // Built once in the constructor and returned as is by getTriggers, in this order.
        this.triggers = CollectionsKt.listOf(new BatteryTrigger[]{
                BatteryTrigger.FIVE_G_CONNECTED,
                BatteryTrigger.FIVE_G_AVAILABLE,
                BatteryTrigger.FIVE_G_DISCONNECTED,
                BatteryTrigger.FIVE_G_MMWAVE_DISABLED,
                BatteryTrigger.FIVE_G_MMWAVE_ENABLED,
                BatteryTrigger.FIVE_G_STANDALONE_CONNECTED,
                BatteryTrigger.FIVE_G_STANDALONE_DISCONNECTED,
                BatteryTrigger.FOUR_G_CONNECTED,
                BatteryTrigger.FOUR_G_DISCONNECTED,
                BatteryTrigger.THREE_G_CONNECTED,
                BatteryTrigger.THREE_G_DISCONNECTED,
                BatteryTrigger.TWO_G_CONNECTED,
                BatteryTrigger.TWO_G_DISCONNECTED});
    }

    @Override
    public final void onNetworkChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Both arguments are ignored, so every callback counts the same, whatever changed.
        notifyTriggered();
    }

    @Override
    public final void setNetwork(TaskScheduler2 taskScheduler2) {
        // Assigned before registering or unregistering, so getNetwork already returns the new
        // value when the registry sees this trigger.
        this.activeNetwork = taskScheduler2;
        if (taskScheduler2 == null) {

            NetworkGenerationTrigger.this.triggerRegistry.unregister(NetworkGenerationTrigger.this);
        } else {

            NetworkGenerationTrigger.this.triggerRegistry.register(NetworkGenerationTrigger.this);
        }
    }

    @Override
    public final NetworkRef getNetwork() {
        return activeNetwork;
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
