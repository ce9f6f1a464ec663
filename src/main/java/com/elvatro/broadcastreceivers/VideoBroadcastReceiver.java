/*
 * Receives broadcasts through the base receiver's handleIntent hook and takes no action on any
 * intent it is given.
 */
package com.elvatro.broadcastreceivers;

import android.content.Intent;

import receiver.BaseBroadcastReceiver;

public final class VideoBroadcastReceiver extends BaseBroadcastReceiver {

    @Override
    public final void handleIntent(Intent intent) {
    }
}
