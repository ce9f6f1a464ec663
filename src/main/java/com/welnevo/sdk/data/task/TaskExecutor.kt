package com.welnevo.sdk.data.task

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobService
import com.welnevo.ServiceLocator
import com.welnevo.TaskType

/**
 * Runs the task of a JobSchedulerTaskExecutorService job on the SDK executor, then finishes the
 * job.
 */
class TaskExecutor(
    private val serviceLocator: ServiceLocator,
) {
    /** The service whose job is running; null once the system stopped it. */
    @Volatile
    var service: JobService? = null

    fun execute(
        taskType: TaskType?,
        callback: JobCallback,
    ) {
        val application = serviceLocator.appContext as Application
        serviceLocator.executor.execute {
            try {
                JobRunner.execute(application, taskType, taskType?.name ?: "", null, callback.sessionId)
            } catch (e: Exception) {
                serviceLocator.logger.error(taskType?.name ?: "", e)
            } finally {
                callback.onComplete(service)
            }
        }
    }

    /**
     * Finishes the job without a reschedule; the job id names the run.
     */
    class JobCallback(
        val params: JobParameters,
    ) {
        val sessionId: String get() = params.jobId.toString()

        fun onComplete(service: JobService?) {
            service?.jobFinished(params, false)
        }
    }
}
