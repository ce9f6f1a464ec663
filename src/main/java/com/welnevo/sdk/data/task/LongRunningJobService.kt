/*
 * Runs a long job on the ServiceLocator executor. If a stored "sdk_secret" is present, it is
 * passed to ConsentManager.logEvent. The worker thread then blocks for 180000 ms, three minutes,
 * before the job finishes with a reschedule request.
 */
package com.welnevo.sdk.data.task

import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import com.welnevo.ServiceLocator

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LongRunningJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        ServiceLocator.run {
            executor.execute {
                runLongTask(this@LongRunningJobService, params)
            }
        }
        // True keeps the job open until runLongTask calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }

    companion object {
        private fun runLongTask(
            service: LongRunningJobService,
            params: JobParameters,
        ) {
            ServiceLocator.run {
                settings.prefs.getString("sdk_secret", null)?.let { secret ->
                    ConsentManager.logEvent(service.applicationContext, secret)
                }
            }
            Thread.sleep(180000L)
            // Passing true asks the system to reschedule this job according to its backoff policy.
            service.jobFinished(params, true)
        }
    }
}
