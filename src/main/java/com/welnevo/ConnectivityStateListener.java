/*
 * Emits CONNECTIVITY_STATE_UPDATED to the event sink on every connectivity change, whatever the
 * connected flag says. Setting a non-null network registers this listener with the connectivity
 * registry, and setting null unregisters it, so the network field also acts as the subscription
 * switch.
 */
package com.welnevo;

public final class ConnectivityStateListener extends BaseListener implements TriggerRegistry.ConnectivityListener {

    public TaskScheduler2 network;
    public final EventSink eventSink;
    public final ConnectivityRegistry registry;

    public ConnectivityStateListener(TriggerRegistry triggerRegistry, EventSink eventSink,
                                     ConnectivityRegistry connectivityRegistry) {
        super(triggerRegistry, eventSink);
        this.eventSink = eventSink;
        this.registry = connectivityRegistry;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        this.eventSink.emit(EventType.CONNECTIVITY_STATE_UPDATED);
    }

    @Override
    public final void setNetwork(TaskScheduler2 network) {
        // The field is assigned before registering or unregistering, so getNetwork already returns
        // the new value when the registry sees this listener.
        this.network = network;
        if (network == null) {
            this.registry.unregister(this);
        } else {
            this.registry.register(this);
        }
    }

    @Override
    public final NetworkRef getNetwork() {
        return network;
    }

}
