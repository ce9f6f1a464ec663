package com.welnevo

import com.welnevo.sdk.data.task.ConsentManager
import com.welnevo.sdk.data.task.JobRunner

/**
 * Entry to the running SDK core for its triggers.
 */
object Engine {
    private val coordinator = TaskCoordinator()

    fun taskCoordinator(): TaskCoordinator = coordinator

    /**
     * Re-evaluates the pipeline when a trigger changes what may run: with consent and collection
     * enabled the pipeline is rescheduled, which queues whatever is due now.
     */
    class TaskCoordinator {
        fun reevaluateTasks() {
            val context = ServiceLocator.appContext
            if (ConsentManager.isCollectionAllowed(context)) {
                JobRunner.schedule(context, TaskType.RESCHEDULE_TASKS)
            }
        }
    }
}
