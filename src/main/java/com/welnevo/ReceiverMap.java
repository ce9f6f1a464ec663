package com.welnevo;

import android.content.BroadcastReceiver;

import java.util.HashMap;

/**
 * The registered receivers by key; ReceiverRegistrar also locks on it.
 */
public final class ReceiverMap extends HashMap<ReceiverKey, BroadcastReceiver> {
}
