/*
 * Broadcast receiver that passes each received context and intent straight to
 * RunningReceiverHandler.handleIntent, on the thread Android calls onReceive on.
 */
package com.welnevo.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TUSDKRunningReceiver extends BroadcastReceiver {
    private static String TAG="TUSDKRunningReceiver";

    public TUSDKRunningReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RunningReceiverHandler.handleIntent(context,intent);
    }
}
