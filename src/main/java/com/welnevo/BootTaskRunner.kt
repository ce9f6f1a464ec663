package com.welnevo

import com.welnevo.sdk.data.task.ConsentManager
import com.welnevo.sdk.data.task.JobRunner

/**
 * After a boot, puts the task pipeline back: its jobs and alarm do not survive a reboot.
 */
class BootTaskRunner {
    fun start() {
        val context = ServiceLocator.appContext
        // Nothing is rescheduled without consent and enabled collection.
        if (ConsentManager.isCollectionAllowed(context)) {
            JobRunner.schedule(context, TaskType.RESCHEDULE_TASKS)
        }
    }
}
