/*
 * Broadcast receiver with no logic of its own: each received intent, together with its context,
 * goes straight to SdkRunningHandler.handleIntent.
 */
package com.raltatia.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TUSDKRunningReceiver extends BroadcastReceiver {
    private static String TAG = "TUSDKRunningReceiver";

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        SdkRunningHandler.handleIntent(context, intent);
    }
}
