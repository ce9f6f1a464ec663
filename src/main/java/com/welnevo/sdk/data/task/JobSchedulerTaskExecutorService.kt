/*
 * Runs SDK tasks as JobScheduler jobs. TaskScheduler.scheduleTask reads the task type from a
 * bundle, derives a job id from it and schedules this service with the bundle as transient extras.
 * onStartJob reads the type back and hands it, with a JobCallback for the parameters, to a lazily
 * built TaskExecutor. The executor is given a reference to this service when a job starts, and
 * onStopJob clears that reference.
 */
package com.welnevo.sdk.data.task

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.welnevo.ServiceLocator
import com.welnevo.TaskType

@TargetApi(Build.VERSION_CODES.O)
class JobSchedulerTaskExecutorService : JobService() {
    /**
     * Built on first use from ServiceLocator, then kept for the life of this service instance.
     */
    private val lazyExecutor: Lazy<Any?> =
        lazy {
            ServiceLocator.run {
                TaskExecutor(this)
            }
        }

    override fun onStartJob(params: JobParameters?): Boolean {
        // A job without transient extras carries no task type, so it ends at once; false tells the
        // system no work is pending.
        if (params == null || params.transientExtras == null) {
            return false
        }
        ServiceLocator.run {
            setApplication(application)
        }
        val taskType =
            params.transientExtras.getString("EXECUTION_TYPE")?.let { TaskType.valueOf(it) }
        (lazyExecutor.value as TaskExecutor).service = this
        (lazyExecutor.value as TaskExecutor).execute(taskType, TaskExecutor.JobCallback(params))
        // True tells the system work continues after return, so the job stays active until
        // jobFinished is called for these parameters.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        (lazyExecutor.value as TaskExecutor).service = null
        return false
    }

    abstract class TaskScheduler {
        companion object {
            fun scheduleTask(
                context: Context,
                bundle: Bundle,
            ) {
                // A bundle without a task type schedules nothing.
                val taskType = bundle.getString("EXECUTION_TYPE")?.let { TaskType.valueOf(it) } ?: return
                // Each task type gets its own id, so scheduling the same type again replaces its
                // pending job. For example, a type whose code is 3 gets id 44884491.
                val jobId = BASE_ID + taskType.code()
                val taskTag = taskType.toString()
                val serviceComponent =
                    ComponentName(context, JobSchedulerTaskExecutorService::class.java)
                val builder =
                    JobInfo.Builder(jobId, serviceComponent)
                        .apply {
                            // The job must run within 3000 ms even if no other condition is met,
                            // and it is not kept across reboots.
                            setOverrideDeadline(3000)
                            setPersisted(false)
                            setTransientExtras(bundle)
                        }
                try {
                    val jobInfo = builder.build()
                    ServiceLocator.run {
                        // The JobScheduler is looked up once and cached in ServiceLocator.
                        if (jobScheduler == null) {
                            jobScheduler =
                                appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                        }
                        jobScheduler!!
                            .let {
                                val result = it.schedule(jobInfo)
                                // On failure, the log message includes the number of jobs this app
                                // still has pending.
                                if (result == JobScheduler.RESULT_FAILURE) {
                                    "Error scheduling in task executor $jobInfo\nTotal pending jobs is ${it.allPendingJobs.size}"
                                        .let { msg -> logger.error(taskTag, msg) }
                                }
                            }
                    }
                } catch (e: Exception) {
                    // Any exception from building or scheduling the job is logged under the task
                    // tag instead of reaching the caller.
                    ServiceLocator
                        .logger
                        .error(taskTag, e)
                }
            }
        }
    }

    companion object {
        private const val BASE_ID = 44884488
    }
}
