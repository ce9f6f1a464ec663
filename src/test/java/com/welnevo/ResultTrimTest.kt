package com.welnevo

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.net.Uri
import android.os.PersistableBundle
import com.welnevo.sdk.data.task.JobRunner
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import com.welnevo.sdk.framework.SDKFactory
import ma.TaskRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

/**
 * The SDK's TRIM_DATABASE_TABLES task (DatabaseTrimTest over its result store) run as its pipeline
 * job: stored results older than the SDK keeps them are deleted, newer ones stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultTrimTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val resultsUri = Uri.parse("content://app.renrorex.welnevo.sdkprovider/job_results")

    private fun store(
        id: Long,
        time: Long,
    ) {
        app.contentResolver.insert(resultsUri, JobResultsTable().toContentValues(JobResult(id, 6L, time, "UDP", "UDP", "{}")))
    }

    @Test
    fun trimDeletesOnlyResultsOlderThanTheyAreKept() {
        val inline = Executor { it.run() }
        TaskRunner.executor = inline
        ServiceLocator.executor = inline
        SDKFactory.getTheSDK().userConsent(app, true)
        SDKFactory.getTheSDK().startDataCollection(app)
        val now = System.currentTimeMillis()
        store(1L, now - JobRunner.RESULT_TTL_MILLIS - 60_000L)
        store(2L, now - JobRunner.RESULT_TTL_MILLIS + 60_000L)
        store(3L, now)

        JobRunner.schedule(app, TaskType.TRIM_DATABASE_TABLES)
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val job = scheduler.getPendingJob(44884488 + TaskType.TRIM_DATABASE_TABLES.code())!!
        scheduler.cancel(job.id)
        val params = JobParameters(null, null, job.id, PersistableBundle(), job.transientExtras, null, 0, false, false, false, null, null, null)
        assertTrue(Robolectric.buildService(JobSchedulerTaskExecutorService::class.java).create().get().onStartJob(params))

        val ids =
            app.contentResolver.query(resultsUri, null, null, null, "id")!!.use { c ->
                generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndexOrThrow("id")) else null }.toList()
            }
        // The trim stores no result of its own.
        assertEquals(listOf(2L, 3L), ids)
    }
}
