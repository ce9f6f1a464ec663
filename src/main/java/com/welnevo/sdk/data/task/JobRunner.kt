package com.welnevo.sdk.data.task

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.welnevo.BundleUtils
import com.welnevo.JobResult
import com.welnevo.JobResultsTable
import com.welnevo.SendResultsTask
import com.welnevo.ServiceLocator
import com.welnevo.TaskType
import com.welnevo.UriTableResolver
import com.welnevo.sdk.data.receiver.AlarmPipelineReceiver
import com.welnevo.sdk.framework.AnalyticsSDK
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs one task of the data SDK's pipeline. Every task first passes the consent gate: without the
 * user's consent (or with collection disabled) nothing is measured, stored or sent, and the
 * pipeline's jobs are cancelled.
 */
object JobRunner {
    private const val ACTION_ALARM_PIPELINE = "com.welnevo.sdk.data.receiver.ALARM_PIPELINE"
    private const val LAST_RUN_PREFIX = "last_run_"
    private const val FIRST_SCHEDULE = "first_schedule_time"
    private const val TIMEOUT_MILLIS = 15_000

    fun execute(
        application: Application,
        taskType: TaskType?,
        taskTag: String,
        payload: Bundle?,
        sessionId: String,
    ) {
        ServiceLocator.setApplication(application)
        if (taskType == null) return
        if (!ConsentManager.isCollectionAllowed(application)) {
            cancelAll(application)
            return
        }
        when (taskType) {
            TaskType.RESCHEDULE_TASKS,
            TaskType.POKE_SDK_AFTER_UPGRADE,
            -> reschedule(application)
            TaskType.HTTP_HEAD_LATENCY -> measureLatency(application, taskType, taskTag)
            TaskType.SEND_RESULTS -> sendResults(application, sessionId)
        }
    }

    /**
     * Queues one task: through JobScheduler when the feature flag is on, otherwise TaskSdkService
     * is started with the same extras.
     */
    fun schedule(
        context: Context,
        taskType: TaskType,
    ) {
        ServiceLocator.setApplication(context.applicationContext as Application)
        val bundle = Bundle()
        BundleUtils.putExecutionType(bundle, taskType)
        if (ServiceLocator.featureFlags.isEnabled) {
            JobSchedulerTaskExecutorService.TaskScheduler.scheduleTask(context, bundle)
        } else {
            context.startService(Intent(context, TaskSdkService::class.java).putExtras(bundle))
        }
    }

    /**
     * Cancels every pending pipeline job and the pipeline alarm.
     */
    fun cancelAll(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        scheduler?.allPendingJobs
            ?.filter { it.service.className == JobSchedulerTaskExecutorService::class.java.name }
            ?.forEach { scheduler.cancel(it.id) }
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.cancel(alarmIntent(context))
    }

    /**
     * Schedules each task that is due (its first run after its initial delay, later runs one
     * period after the last), then sets the alarm for the next due time.
     */
    private fun reschedule(context: Context) {
        val prefs = ServiceLocator.settings.prefs
        val now = System.currentTimeMillis()
        val firstSchedule = prefs.getLong(FIRST_SCHEDULE, 0L).takeIf { it > 0L } ?: now.also { prefs.edit().putLong(FIRST_SCHEDULE, it).apply() }
        var nextDue = Long.MAX_VALUE
        for ((type, schedule) in ServiceLocator.config) {
            if (schedule.manualExecution) continue
            val lastRun = prefs.getLong(LAST_RUN_PREFIX + type.name, 0L)
            val due = if (lastRun == 0L) firstSchedule + schedule.initialDelayInMillis else lastRun + schedule.repeatPeriodInMillis
            if (due <= now) {
                schedule(context, type)
                nextDue = minOf(nextDue, now + schedule.repeatPeriodInMillis)
            } else {
                nextDue = minOf(nextDue, due)
            }
        }
        if (nextDue != Long.MAX_VALUE) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)
                ?.set(AlarmManager.RTC, nextDue, alarmIntent(context))
        }
    }

    private fun alarmIntent(context: Context): PendingIntent {
        val intent = Intent(ACTION_ALARM_PIPELINE).setClass(context, AlarmPipelineReceiver::class.java)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun markRun(type: TaskType) {
        ServiceLocator.settings.prefs.edit().putLong(LAST_RUN_PREFIX + type.name, System.currentTimeMillis()).apply()
    }

    /**
     * HTTP HEAD to the test server: the time to the response status is the latency. A failed
     * request is stored too, with its error. The new result is then queued for upload.
     */
    private fun measureLatency(
        context: Context,
        type: TaskType,
        taskTag: String,
    ) {
        val server = ServiceLocator.settings.testServer
        val data = JSONObject().put("SERVER_NAME", server.name).put("SERVER_ENDPOINT", server.endpoint)
        val start = System.nanoTime()
        try {
            val connection = URL(server.endpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "HEAD"
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                connection.useCaches = false
                val code = connection.responseCode
                data.put("LATENCY_MS", (System.nanoTime() - start) / 1_000_000L)
                data.put("RESPONSE_CODE", code)
                data.put("SUCCESS", code in 200..399)
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            data.put("SUCCESS", false).put("ERROR", e.javaClass.simpleName)
        }
        val now = System.currentTimeMillis()
        storeResult(context, JobResult(nextResultId(), type.code().toLong(), now, taskTag.ifEmpty { type.name }, type.name, data.toString()))
        markRun(type)
        schedule(context, TaskType.SEND_RESULTS)
    }

    private fun nextResultId(): Long {
        val prefs = ServiceLocator.settings.prefs
        synchronized(this) {
            val id = prefs.getLong("next_result_id", 1L)
            prefs.edit().putLong("next_result_id", id + 1).commit()
            return id
        }
    }

    private fun resultsUri(context: Context) =
        (ServiceLocator.uriTableResolver ?: UriTableResolver(context).also { ServiceLocator.uriTableResolver = it })
            .uriFor("job_results")

    private fun storeResult(
        context: Context,
        result: JobResult,
    ) {
        context.contentResolver.insert(resultsUri(context), JobResultsTable().toContentValues(result))
    }

    private fun loadResults(context: Context): List<JobResult> {
        val table = JobResultsTable()
        val results = mutableListOf<JobResult>()
        context.contentResolver.query(resultsUri(context), null, null, null, "id")?.use { cursor ->
            while (cursor.moveToNext()) results += table.fromCursor(cursor) as JobResult
        }
        return results
    }

    /**
     * Posts every stored result as one report JSON to the data endpoint. Uploaded rows are deleted
     * only after a 2xx answer; the upload itself is then stored as a SEND_RESULTS record, which
     * goes out with the next report (it alone starts no upload).
     */
    private fun sendResults(
        context: Context,
        sessionId: String,
    ) {
        val results = loadResults(context)
        markRun(TaskType.SEND_RESULTS)
        if (results.none { it.jobType != TaskType.SEND_RESULTS.name }) return
        val report = buildReport(context, results)
        val start = System.currentTimeMillis()
        val connection = URL(ServiceLocator.settings.dataEndpoint).openConnection() as HttpURLConnection
        val code =
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(report.toString().toByteArray(Charsets.UTF_8)) }
                connection.responseCode
            } catch (e: IOException) {
                ServiceLocator.logger.error(TaskType.SEND_RESULTS.name, e)
                return
            } finally {
                connection.disconnect()
            }
        if (code !in 200..299) {
            ServiceLocator.logger.error(TaskType.SEND_RESULTS.name, "Upload refused: HTTP $code")
            return
        }
        val ids = results.map { it.id.toString() }
        context.contentResolver.delete(
            resultsUri(context),
            "id IN (" + ids.joinToString(",") { "?" } + ")",
            ids.toTypedArray(),
        )
        val sent = SendResultsTask(results.size.toLong(), sessionId, System.currentTimeMillis() - start)
        storeResult(
            context,
            JobResult(nextResultId(), TaskType.SEND_RESULTS.code().toLong(), sent.timestamp, TaskType.SEND_RESULTS.name, sent.action, sent.toJson().toString()),
        )
    }

    private fun buildReport(
        context: Context,
        results: List<JobResult>,
    ): JSONObject {
        val installation =
            JSONObject()
                .put("PACKAGE", context.packageName)
                .put("SDK_VERSION", AnalyticsSDK.VERSION)
                .put("ANDROID_SDK", Build.VERSION.SDK_INT)
                .put("MANUFACTURER", Build.MANUFACTURER)
                .put("MODEL", Build.MODEL)
        val reports = JSONArray()
        for (result in results) {
            val row = runCatching { JSONObject(result.data) }.getOrElse { JSONObject() }
            row.put("ID", result.id).put("TASK_ID", result.taskId).put("NAME", result.taskName)
                .put("JOB_TYPE", result.jobType).put("TIME", result.timeInMillis)
            reports.put(row)
        }
        return JSONObject().put("installation", installation).put("reports", reports)
    }
}
