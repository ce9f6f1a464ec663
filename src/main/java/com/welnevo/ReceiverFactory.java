package com.welnevo;

import android.content.BroadcastReceiver;

/**
 * Creates the receiver a key names.
 */
public final class ReceiverFactory {
    public static BroadcastReceiver create(ReceiverKey key) {
        switch (key) {
            case POWER_STATE:
            default:
                return new PowerStateReceiver();
        }
    }
}
