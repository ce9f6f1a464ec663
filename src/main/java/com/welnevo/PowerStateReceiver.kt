/*
 * Listens for the charger being connected or disconnected and asks the engine's task coordinator
 * to re-evaluate its tasks.
 */
package com.welnevo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class PowerStateReceiver : BroadcastReceiverBase(), ActionFilterReceiver {

    override val intentFilter: IntentFilter
        get() = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }

    override fun handleReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED -> {
                Engine.taskCoordinator().reevaluateTasks()
            }
        }
    }
}
