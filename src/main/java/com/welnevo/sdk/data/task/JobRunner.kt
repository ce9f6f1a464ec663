package com.welnevo.sdk.data.task

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import com.welnevo.BaseTest
import com.welnevo.BundleUtils
import com.welnevo.ConnectionMonitor
import com.welnevo.EventLogger
import com.welnevo.NetworkInfo2
import com.welnevo.ResourceManager
import com.welnevo.AbstractTest
import com.welnevo.PingTracerouteTest
import com.welnevo.TestProfile
import com.welnevo.UdpTestConfig
import com.welnevo.UdpTestRunner
import com.welnevo.ThroughputDownloadTest
import com.welnevo.Clock
import com.welnevo.ConfigStore
import com.welnevo.DatabaseTrimTest
import com.welnevo.JobDatabase
import com.welnevo.LowDataTransferTest
import com.welnevo.TransferSource
import com.welnevo.HttpHeadLatencySerializer
import com.welnevo.HttpHeadLatencyTest
import com.welnevo.HttpResultJsonConverter
import com.welnevo.FeatureFlags2
import com.welnevo.PermissionGate
import com.welnevo.RemoteConfig
import com.welnevo.ServiceConfig
import com.welnevo.ServiceStateMapper
import com.welnevo.ServiceStateParser
import com.welnevo.SignalConfig
import com.welnevo.SignalLevelCalculator
import com.welnevo.TelephonyEnvironment
import com.welnevo.TelephonyStateMonitor
import com.welnevo.WcdmaCellRecord
import com.welnevo.JobResult
import com.welnevo.JobResult2
import com.welnevo.JobResultsTable
import com.welnevo.JobRowData
import com.welnevo.ReportListener
import com.welnevo.ScheduleSpec
import com.welnevo.ScheduleType
import com.welnevo.SendResultsTask
import com.welnevo.ServiceLocator
import com.welnevo.TaskScheduler3
import com.welnevo.TaskStatsTable
import com.welnevo.TaskType
import com.welnevo.TestComponents
import com.welnevo.ThreadGuard
import com.welnevo.UriTableResolver
import com.welnevo.sdk.data.receiver.AlarmPipelineReceiver
import com.welnevo.sdk.framework.AnalyticsSDK
import ma.AppState
import ma.AppStateValue
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Runs one task of the data SDK's pipeline. Every task first passes the consent gate: without the
 * user's consent (or with collection disabled) nothing is measured, stored or sent, and the
 * pipeline's jobs are cancelled.
 */
object JobRunner {
    private const val ACTION_ALARM_PIPELINE = "com.welnevo.sdk.data.receiver.ALARM_PIPELINE"
    private const val LAST_RUN_PREFIX = "last_run_"
    private const val RUN_COUNT_PREFIX = "run_count_"
    private const val FIRST_SCHEDULE = "first_schedule_time"
    private const val MIN_ALARM_DELAY_MILLIS = 60_000L
    private const val TIMEOUT_MILLIS = 15_000

    /** How long a stored result that was never uploaded is kept. */
    const val RESULT_TTL_MILLIS = 7 * 24 * 60 * 60 * 1000L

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
        val uid = Process.myUid()
        val rxBefore = TrafficStats.getUidRxBytes(uid)
        val txBefore = TrafficStats.getUidTxBytes(uid)
        when (taskType) {
            TaskType.RESCHEDULE_TASKS,
            TaskType.POKE_SDK_AFTER_UPGRADE,
            -> reschedule(application)
            TaskType.HTTP_HEAD_LATENCY -> measureLatency(application, taskType, taskTag)
            TaskType.SEND_RESULTS -> sendResults(application, sessionId)
            TaskType.THROUGHPUT_DOWNLOAD -> measureDownload(application, taskType, taskTag)
            TaskType.UDP -> measureUdp(application, taskType, taskTag)
            TaskType.THROUGHPUT_ICMP -> measureIcmp(application, taskType, taskTag)
            TaskType.TRIM_DATABASE_TABLES -> trimDatabase(taskType, taskTag)
        }
        recordTaskStats(application, taskType, delta(rxBefore, TrafficStats.getUidRxBytes(uid)), delta(txBefore, TrafficStats.getUidTxBytes(uid)))
    }

    /** Bytes moved between two readings; 0 where the platform gives no counts. */
    private fun delta(
        before: Long,
        after: Long,
    ): Long = if (before < 0 || after < before) 0L else after - before

    /**
     * Counts one run of the task for today in task_stats (foreground or background by the app's
     * state), with the network it ran on and the data the app moved meanwhile.
     */
    private fun recordTaskStats(
        context: Context,
        type: TaskType,
        downloadBytes: Long,
        uploadBytes: Long,
    ) {
        val table = TaskStatsTable()
        val uri = tableUri(context, table.tableName)
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val old =
            context.contentResolver.query(uri, null, "task_name = ? AND consumption_date = ?", arrayOf(type.name, date), null)?.use { c ->
                if (c.moveToFirst()) table.fromCursor(c) as JobRowData else null
            }
        val foreground = AppState.state == AppStateValue.FOREGROUND.value()
        val total = downloadBytes + uploadBytes

        fun sum(
            stored: String?,
            bytes: Long,
            counts: Boolean,
        ) = ((stored?.toLongOrNull() ?: 0L) + if (counts) bytes else 0L).toString()
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
        val row =
            JobRowData(
                old?.id ?: 0L,
                type.name,
                network?.type ?: -1,
                network?.subtype ?: -1,
                old?.networkGeneration ?: "",
                date,
                (old?.foregroundExecutionCount ?: 0) + if (foreground) 1 else 0,
                (old?.backgroundExecutionCount ?: 0) + if (foreground) 0 else 1,
                sum(old?.foregroundDataUsage, total, foreground),
                sum(old?.backgroundDataUsage, total, !foreground),
                sum(old?.foregroundDownloadDataUsage, downloadBytes, foreground),
                sum(old?.backgroundDownloadDataUsage, downloadBytes, !foreground),
                sum(old?.foregroundUploadDataUsage, uploadBytes, foreground),
                sum(old?.backgroundUploadDataUsage, uploadBytes, !foreground),
                old?.excludedFromSdkDataUsageLimits ?: false,
            )
        val values = table.toContentValues(row)
        if (old == null) {
            // A new row takes its id from the table.
            values.remove("id")
            context.contentResolver.insert(uri, values)
        } else {
            context.contentResolver.update(uri, values, "id = ?", arrayOf(old.id.toString()))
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
     * Works out each task's next window from its schedule (its ScheduleConfig as a ScheduleSpec,
     * placed by the strategy of its schedule type): a task whose window has come is queued now,
     * the earliest later window sets the pipeline alarm. A task that has used up its repeat count
     * is not queued again.
     */
    private fun reschedule(context: Context) {
        val prefs = ServiceLocator.settings.prefs
        val now = System.currentTimeMillis()
        val firstSchedule = prefs.getLong(FIRST_SCHEDULE, 0L).takeIf { it > 0L } ?: now.also { prefs.edit().putLong(FIRST_SCHEDULE, it).apply() }
        var nextDue = Long.MAX_VALUE
        for ((type, config) in ServiceLocator.config) {
            if (config.manualExecution) continue
            val count = prefs.getInt(RUN_COUNT_PREFIX + type.name, 0)
            if (config.repeatCount >= 0 && count > config.repeatCount) continue
            val lastRun = prefs.getLong(LAST_RUN_PREFIX + type.name, -1L)
            val spec =
                ScheduleSpec(
                    ScheduleType.valueOf(config.scheduleType), firstSchedule, config.initialDelayInMillis, config.repeatPeriodInMillis,
                    config.repeatCount, -1L, lastRun, -1L, config.spacingDelayInMillis, count, false, config.manualExecution,
                    config.consentRequired,
                )
            val due = ServiceLocator.scheduleStrategies.strategyFor(spec).nextWindow(spec, count, lastRun).scheduleExecutionTime
            if (due <= now) {
                schedule(context, type)
                nextDue = minOf(nextDue, now + maxOf(config.repeatPeriodInMillis, MIN_ALARM_DELAY_MILLIS))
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
        val prefs = ServiceLocator.settings.prefs
        prefs.edit()
            .putLong(LAST_RUN_PREFIX + type.name, System.currentTimeMillis())
            .putInt(RUN_COUNT_PREFIX + type.name, prefs.getInt(RUN_COUNT_PREFIX + type.name, 0) + 1)
            .apply()
    }

    /**
     * Runs the SDK's HTTP HEAD latency test against the test server and stores its result (a
     * failed request is stored too, with its status and error). The new result is then queued for
     * upload.
     */
    private fun measureLatency(
        context: Context,
        type: TaskType,
        taskTag: String,
    ) {
        val server = ServiceLocator.settings.testServer
        val input = JSONObject().put("tests", JSONArray().put(JSONObject().put("url", server.endpoint))).toString()
        val clock = Clock()
        val test = HttpHeadLatencyTest(TestComponents(clock, ThreadGuard()) { Thread(it, "WelnevoLatencyTest") }, clock, TaskScheduler3())
        var completed: JobResult2? = null
        test.reportListener = ReportListener { _, result -> completed = result }
        test.jobId = nextResultId()
        test.runTest(type.code().toLong(), taskTag.ifEmpty { type.name }, input, false)
        val result = completed ?: return
        val data = (HttpHeadLatencySerializer(HttpResultJsonConverter()).serialize(result) as JSONObject).put("SERVER_NAME", server.name).put("SERVER_ENDPOINT", server.endpoint)
        storeResult(context, JobResult(result.id, result.taskId, result.timeOfResult, result.taskName, result.jobType, withRadio(context, data)))
        markRun(type)
        schedule(context, TaskType.SEND_RESULTS)
    }

    /**
     * Runs the SDK's ThroughputDownloadTest against the throughput server (a small test size) and
     * stores its result record; a failed download is stored with its status. The new result is
     * then queued for upload.
     */
    private fun measureDownload(
        context: Application,
        type: TaskType,
        taskTag: String,
    ) {
        if (!lowDataTransfer(type, taskTag)) return
        val server = JSONObject().put("url", ServiceLocator.settings.throughputServer).put("test_size", TestProfile.SMALL_TEST.name)
        val input = JSONObject().put("download", JSONObject().put("servers", JSONArray().put(server))).toString()
        storeRun(context, type, networkTest(context, "WelnevoThroughputTest", ::ThroughputDownloadTest), taskTag, input)
    }

    /**
     * A measurement on the SDK's AbstractTest wiring (clock, scheduler, event log, connection monitor and
     * network info, its threads named [threadName]), reporting to the settings' data endpoint.
     */
    private fun networkTest(
        context: Application,
        threadName: String,
        create: (Application, TestComponents, Clock, TaskScheduler3, EventLogger, ConnectionMonitor, ResourceManager, NetworkInfo2) -> AbstractTest,
    ): AbstractTest {
        val clock = Clock()
        val network = NetworkInfo2(context)
        val threads = java.util.concurrent.ThreadFactory { Thread(it, threadName) }
        val test =
            create(
                context, TestComponents(clock, ThreadGuard(), threads), clock, TaskScheduler3(), EventLogger(),
                ConnectionMonitor(network, threads), ResourceManager(), network,
            )
        test.dataEndpoint = ServiceLocator.settings.dataEndpoint
        return test
    }

    /**
     * Runs the SDK's LowDataTransferTest before a bandwidth measurement: where the device already
     * moves more data than the settings' low-data limits allow over the sample window, the check
     * refuses and the measurement is not run (the check stores nothing). With both limits 0 (the
     * default) it passes at once.
     */
    private fun lowDataTransfer(
        type: TaskType,
        taskTag: String,
    ): Boolean {
        val input = JSONObject().put("low_data_transfer", ServiceLocator.settings.lowDataLimits).toString()
        val test = LowDataTransferTest(TransferSource(), Clock(), TaskScheduler3())
        var refusal: String? = null
        test.reportListener =
            object : ReportListener {
                override fun onComplete(
                    testName: String,
                    result: JobResult2?,
                ) {}

                override fun onComplete(
                    testName: String,
                    message: String,
                ) {
                    refusal = message
                }
            }
        test.runTest(type.code().toLong(), taskTag.ifEmpty { type.name }, input, false)
        refusal?.let { ServiceLocator.logger.error(type.name, it) }
        return refusal == null
    }

    /**
     * Runs the SDK's PingTracerouteTest (the platform's ping, then a traceroute of up to 5 hops) to
     * the ICMP host and stores its result; a ping that cannot run is stored with its error status.
     */
    private fun measureIcmp(
        context: Application,
        type: TaskType,
        taskTag: String,
    ) {
        val traceroute = JSONObject().put("enabled", true).put("max_hop_count", 5).put("timeout_ms", 10_000)
        val icmp = JSONObject().put("host", ServiceLocator.settings.icmpHost).put("count", 3).put("timeout_ms", 10_000).put("traceroute", traceroute)
        val input = JSONObject().put("icmp", icmp).toString()
        storeRun(context, type, networkTest(context, "WelnevoIcmpTest", ::PingTracerouteTest), taskTag, input)
    }

    /**
     * Runs the SDK's UDP echo test (UdpTestRunner with UdpPingJob and DatagramReceiver) against the
     * echo server and stores its result as UdpResultMapper maps it; then queues the upload.
     */
    private fun measureUdp(
        context: Context,
        type: TaskType,
        taskTag: String,
    ) {
        val server = ServiceLocator.settings.udpServer
        val config = UdpTestConfig(type.name, server.substringBeforeLast(':'), server.substringAfterLast(':').toInt(), 10, 64, 50L, 2_000L, 0, false)
        val runner = UdpTestRunner(config, { Thread(it, "WelnevoUdpTest") }, EventLogger(), ServiceLocator.logger)
        val result = runner.run(nextResultId(), type.code().toLong(), taskTag.ifEmpty { type.name }, ServiceLocator.settings.dataEndpoint)
        storeResult(context, JobResult(result.id, result.taskId, result.timeOfResult, result.taskName, result.jobType, withRadio(context, result.toJson())))
        markRun(type)
        schedule(context, TaskType.SEND_RESULTS)
    }

    /**
     * Runs the SDK's DatabaseTrimTest over job_results: results stored more than RESULT_TTL_MILLIS
     * ago (never uploaded) are deleted. The trim stores no result of its own.
     */
    private fun trimDatabase(
        type: TaskType,
        taskTag: String,
    ) {
        val input = JSONObject().put("timing", JSONObject().put("start_time", RESULT_TTL_MILLIS)).toString()
        // The trim reads and writes no typed results, so its store has no result converter.
        val store = ConfigStore(JobDatabase(ServiceLocator.createDbHelper()), null, JobResultsTable(), Clock())
        val test = DatabaseTrimTest(store, Clock(), TaskScheduler3())
        test.reportListener = ReportListener { _, _ -> markRun(type) }
        test.runTest(type.code().toLong(), taskTag.ifEmpty { type.name }, input, false)
    }

    /**
     * Runs a test with its input and stores the result its listener completes with, then queues
     * the upload.
     */
    private fun storeRun(
        context: Context,
        type: TaskType,
        test: BaseTest,
        taskTag: String,
        input: String,
    ) {
        var completed: JobResult2? = null
        test.reportListener = ReportListener { _, result -> completed = result }
        test.jobId = nextResultId()
        test.runTest(type.code().toLong(), taskTag.ifEmpty { type.name }, input, false)
        val result = completed ?: return
        storeResult(context, JobResult(result.id, result.taskId, result.timeOfResult, result.taskName, result.jobType, withRadio(context, result.toJson())))
        markRun(type)
        schedule(context, TaskType.SEND_RESULTS)
    }

    /** A measurement's data with the radio state it was taken in, under RADIO. */
    private fun withRadio(
        context: Context,
        data: JSONObject,
    ): String = data.put("RADIO", radioState(context)).toString()

    /**
     * The radio state as the SDK's telephony monitor hears it when it starts listening: the service
     * state with its signal values (ServiceStateMapper) and the WCDMA cells the device sees
     * (WcdmaCellRecord). Null on a device without telephony or where the platform refuses the callback.
     */
    private fun radioState(context: Context): JSONObject? {
        val telephony = context.getSystemService(TelephonyManager::class.java) ?: return null
        val flags = FeatureFlags2()
        val config = RemoteConfig(ServiceConfig("level"))
        val mapper = ServiceStateMapper({ config }, SignalConfig(ServiceStateParser(), flags, SignalLevelCalculator(telephony)))
        val radio = JSONObject().put("CELLS", JSONArray())
        val monitor = TelephonyStateMonitor(telephony, PermissionGate(context), TelephonyEnvironment(), Executor { it.run() })
        monitor.addServiceStateListener { state -> if (state != null) radio.put("SERVICE_STATE", mapper.map(state).toJson()) }
        monitor.addListListener { list ->
            val cells = JSONArray()
            list?.filterIsInstance<CellInfoWcdma>()?.forEach { cells.put(WcdmaCellRecord(it, flags).json) }
            radio.put("CELLS", cells)
        }
        try {
            monitor.startListening()
        } catch (e: SecurityException) {
            // The platform refuses the callback to an app without phone-state access.
            return null
        }
        monitor.stopListening()
        return radio
    }

    private fun nextResultId(): Long {
        val prefs = ServiceLocator.settings.prefs
        synchronized(this) {
            val id = prefs.getLong("next_result_id", 1L)
            prefs.edit().putLong("next_result_id", id + 1).commit()
            return id
        }
    }

    private fun tableUri(
        context: Context,
        tableName: String,
    ) = (ServiceLocator.uriTableResolver ?: UriTableResolver(context).also { ServiceLocator.uriTableResolver = it })
        .uriFor(tableName)

    private fun resultsUri(context: Context) = tableUri(context, "job_results")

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
            JobResult(nextResultId(), TaskType.SEND_RESULTS.code().toLong(), sent.timeOfResult, TaskType.SEND_RESULTS.name, sent.jobType, sent.toJson().toString()),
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
