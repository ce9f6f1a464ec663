package com.welnevo;

/**
 * Names the receiver that delivers a trigger's event; null for events that need none.
 */
public final class ReceiverKeyMapper {
    public static ReceiverKey keyFor(BatteryTrigger event) {
        switch (event) {
            case POWER_CONNECTED:
            case POWER_DISCONNECTED:
                return ReceiverKey.POWER_STATE;
            default:
                return null;
        }
    }
}
