/*
 * Receives broadcasts through the base receiver's handleIntent hook and, after a compatibility
 * check that may return early, takes no action on the intent.
 */
package com.elvatro.broadcastreceivers;

import compat.PreMarshmallowCheck;

import android.content.Intent;

import receiver.BaseBroadcastReceiver;

public final class ToolsBroadcastReceiver extends BaseBroadcastReceiver {

    @Override
    public final void handleIntent(Intent intent) {
        if (PreMarshmallowCheck.runCompat()) return;
    }
}
