/*
 * Reacts to the alarm pipeline broadcasts by asking the SDK to reschedule its tasks. It packs a
 * RESCHEDULE_TASKS execution type into a bundle and registers the application with ServiceLocator.
 * It then hands the bundle either to JobScheduler or to a started TaskSdkService, depending on the
 * feature flag.
 */
package com.welnevo.sdk.data.receiver

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.welnevo.ActionFilterReceiver
import com.welnevo.BroadcastReceiverBase
import com.welnevo.BundleUtils
import com.welnevo.ServiceLocator
import com.welnevo.TaskType
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import com.welnevo.sdk.data.task.TaskSdkService

class AlarmPipelineReceiver : BroadcastReceiverBase(), ActionFilterReceiver {
    /**
     * Only the short pipeline action is in this filter, although handleReceive also accepts the
     * long-running one.
     */
    override val intentFilter: IntentFilter
        get() = IntentFilter(ACTION_ALARM_PIPELINE)

    override fun handleReceive(context: Context, intent: Intent) {
        intent.action
        when (intent.action) {
            ACTION_ALARM_PIPELINE,
            ACTION_LONG_RUNNING_ALARM_PIPELINE,
            -> {
                ServiceLocator.run {
                    config
                    val bundle = Bundle()
                    // Both dispatch paths below look up the task type in this bundle, so it must
                    // be set before either is used.
                    BundleUtils.putExecutionType(bundle, TaskType.RESCHEDULE_TASKS)
                    // The application is registered before scheduling, because the scheduler path
                    // reads ServiceLocator.appContext to obtain the JobScheduler.
                    setApplication(context.applicationContext as Application)
                    if (featureFlags.isEnabled) {
                        JobSchedulerTaskExecutorService.TaskScheduler.scheduleTask(context, bundle)
                    } else {
                        // With the flag off, the same bundle is delivered to the service as intent
                        // extras instead.
                        val serviceIntent = Intent(context, TaskSdkService::class.java)
                        serviceIntent.putExtras(bundle)
                        context.startService(serviceIntent)
                    }
                }
            }
            else -> intent.action
        }
    }

    companion object {
        private const val ACTION_ALARM_PIPELINE =
            "com.welnevo.sdk.data.receiver.ALARM_PIPELINE"
        private const val ACTION_LONG_RUNNING_ALARM_PIPELINE =
            "com.welnevo.sdk.data.receiver.LONG_RUNNING_ALARM_PIPELINE"
    }
}
