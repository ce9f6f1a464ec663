/*
 * Handles boot broadcasts, including the two quick-boot power-on variants. When the feature flag
 * is on, it first schedules the keep-alive job. It then starts a boot task runner, creating one on
 * first use and keeping it in taskExecutors so later boots reuse the same runner.
 */
package com.welnevo.sdk.data.receiver

import android.content.Context
import android.content.Intent
import com.welnevo.BootTaskRunner
import com.welnevo.BroadcastReceiverBase
import com.welnevo.sdk.data.task.KeepAliveJobService

class DeviceBootReceiver : BroadcastReceiverBase() {
    override fun handleReceive(context: Context, intent: Intent) {
        intent.action
        when (intent.action) {
            ACTION_BOOT_COMPLETED,
            ACTION_QUICKBOOT_POWERON,
            ACTION_HTC_QUICKBOOT_POWERON,
            -> {
                taskExecutors.run {
                    if (featureFlags.isEnabled) {
                        KeepAliveJobService.KeepAliveScheduler.schedule(context)
                    }
                    if (bootTrigger == null) {
                        bootTrigger = BootTaskRunner()
                    }
                    bootTrigger?.start()
                }
            }
            else -> intent.action
        }
    }

    companion object {
        private const val ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED"
        private const val ACTION_QUICKBOOT_POWERON = "android.intent.action.QUICKBOOT_POWERON"
        private const val ACTION_HTC_QUICKBOOT_POWERON = "com.htc.intent.action.QUICKBOOT_POWERON"
    }
}
