/*
 * Declares a broadcast receiver whose onReceive does nothing, so every broadcast it gets is
 * dropped.
 */
package com.welnevo.sdk.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DataCollectorReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
