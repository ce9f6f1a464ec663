/*
 * Schedules and runs a one-off job about ten seconds after scheduling. The job reads the stored
 * "sdk_secret" preference and, on the ServiceLocator executor, passes it with the application
 * context to ConsentManager.logEvent. The scheduler uses a fixed job id, so scheduling again
 * replaces any pending keep-alive job.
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
import com.welnevo.ServiceLocator

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class KeepAliveJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        ServiceLocator.run {
            setApplication(application)
            // The work is handed to the executor so onStartJob can return at once; returning true
            // tells the system the job is still running.
            executor.execute { syncSecret(this@KeepAliveJobService) }
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // True asks the system to reschedule the job if it is stopped early.
        return true
    }

    abstract class KeepAliveScheduler {
        companion object {
            fun schedule(context: Context) {
                (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
                    .schedule(
                        JobInfo.Builder(JOB_ID, ComponentName(context, KeepAliveJobService::class.java))
                            .apply {
                                // The minimum delay of 10000 ms and the deadline of 10001 ms make
                                // the job run close to ten seconds after scheduling, whatever
                                // other conditions hold.
                                setMinimumLatency(10000)
                                setOverrideDeadline(10001)
                                setPersisted(false)
                            }
                            .build(),
                    ).let {
                        // Only failures are logged, and the message repeats the result code.
                        if (it == JobScheduler.RESULT_FAILURE) {
                            "Error scheduling in keep alive service - $it".let { msg ->
                                ServiceLocator.logger.error(msg = msg)
                            }
                        }
                    }
            }
        }
    }

    companion object {
        private const val JOB_ID = 100

        fun syncSecret(service: KeepAliveJobService) {
            ServiceLocator.run {
                // Nothing is logged when no secret is stored.
                settings.prefs.getString("sdk_secret", null)?.let { secret ->
                    ConsentManager.logEvent(service.applicationContext, secret)
                }
            }
        }
    }
}
