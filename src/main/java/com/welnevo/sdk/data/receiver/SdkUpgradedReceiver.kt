/*
 * After the app package is replaced, asks the SDK to run its POKE_SDK_AFTER_UPGRADE task. Dispatch
 * matches the alarm receiver: JobScheduler when the feature flag is on, otherwise a started
 * TaskSdkService carrying the bundle as extras.
 */
package com.welnevo.sdk.data.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welnevo.BundleUtils
import com.welnevo.ServiceLocator
import com.welnevo.TaskType
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import com.welnevo.sdk.data.task.TaskSdkService

class SdkUpgradedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.toString()
        intent.toString()
        // Only ACTION_MY_PACKAGE_REPLACED is handled; any other action does nothing.
        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            ServiceLocator.run {
                config
                val bundle = Bundle()
                BundleUtils.putExecutionType(bundle, TaskType.POKE_SDK_AFTER_UPGRADE)
                // Registered before dispatch so that ServiceLocator can reach the app context the
                // scheduler path uses.
                setApplication(context.applicationContext as Application)
                if (featureFlags.isEnabled) {
                    JobSchedulerTaskExecutorService.TaskScheduler.scheduleTask(context, bundle)
                } else {
                    val serviceIntent = Intent(context, TaskSdkService::class.java)
                    serviceIntent.putExtras(bundle)
                    context.startService(serviceIntent)
                }
            }
        }
    }
}
