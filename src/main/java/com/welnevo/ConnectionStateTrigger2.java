/*
 * Trigger that tests the live connection state held by a shared network monitor, not the event it
 * is given. The trigger type is fixed at construction from the expected state. Matching compares
 * the monitor's current state with CONNECTED or DISCONNECTED.
 */
package com.welnevo;

/**
 * Trigger that matches when the network connection state equals the expected one.
 */
public final class ConnectionStateTrigger2 extends Trigger {

  public final NetworkStateHolder stateHolder;
  public final ConnectionStateType expectedState;
  public final BatteryTrigger triggerType;

  public ConnectionStateTrigger2(
      ConnectionStateType expectedState,
      NetworkStateHolder stateHolder) {
    super(stateHolder);
    this.expectedState = expectedState;
    this.stateHolder = stateHolder;
    // Cached once, so getTriggerType never asks expectedState again.
    this.triggerType = expectedState.getTriggerType();
  }

  @Override
  public BatteryTrigger getTriggerType() {
    return triggerType;
  }

  @Override
  public boolean matches(ConnectionEvent connectionEvent) {
    // The event argument is never read. Any expected state other than CONNECTED is treated as
    // wanting DISCONNECTED, so a monitor reporting anything else matches neither branch.
    return expectedState == ConnectionStateType.CONNECTED
        ? stateHolder.networkMonitor.getConnectionState() == ConnectionState.CONNECTED
        : stateHolder.networkMonitor.getConnectionState() == ConnectionState.DISCONNECTED;
  }
}
