/*
 * Runs one job synchronously inside onStartJob. The job's transient extras are resolved into a
 * JobRequest through a JobBundleRegistry, created lazily in ServiceLocator. The request's task
 * type, tag and payload are then passed to JobRunner, along with an empty final argument.
 */
package com.welnevo.sdk.data.task

import android.annotation.TargetApi
import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import com.welnevo.JobBundleRegistry
import com.welnevo.JobRequest
import com.welnevo.ServiceLocator

@TargetApi(Build.VERSION_CODES.O)
class JobSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        val application = applicationContext as Application
        val bundle = params.transientExtras
        val jobRequest =
            ServiceLocator.run {
                if (jobBundleRegistry == null) {
                    jobBundleRegistry = JobBundleRegistry()
                }
                // The cast throws if the registry returns anything other than a JobRequest,
                // including null.
                jobBundleRegistry?.resolve(bundle) as JobRequest
            }
        val taskTag = jobRequest.jobTag
        JobRunner.execute(application, jobRequest.taskType, taskTag, jobRequest.payload, "")
        // The work is already done at this point, so the job is marked finished without
        // reschedule, and false tells the system no work remains.
        jobFinished(params, false)
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }
}
