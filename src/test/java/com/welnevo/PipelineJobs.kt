package com.welnevo

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.net.Uri
import android.os.PersistableBundle
import com.welnevo.sdk.data.task.JobRunner
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Runs the task as the system would run its pipeline job: the service gets onStartJob. */
fun runPipelineJob(type: TaskType) {
    val app = RuntimeEnvironment.getApplication()
    val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    JobRunner.schedule(app, type)
    val job = scheduler.getPendingJob(44884488 + type.code())
    assertNotNull("pipeline job $type scheduled", job)
    scheduler.cancel(job!!.id)
    val params = JobParameters(null, null, job.id, PersistableBundle(), job.transientExtras, null, 0, false, false, false, null, null, null)
    val service = Robolectric.buildService(JobSchedulerTaskExecutorService::class.java).create().get()
    assertTrue(service.onStartJob(params))
}

/** The results the SDK stored in its job_results table, oldest first. */
fun storedResults(): List<JSONObject> =
    RuntimeEnvironment.getApplication().contentResolver
        .query(Uri.parse("content://app.renrorex.welnevo.sdkprovider/job_results"), null, null, null, "id")!!.use { c ->
            generateSequence { if (c.moveToNext()) JSONObject(c.getString(c.getColumnIndexOrThrow("data"))) else null }.toList()
        }
