package com.welnevo.sdk.framework

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PersistableBundle
import com.sun.net.httpserver.HttpServer
import com.welnevo.HttpHeadLatencySerializer
import com.welnevo.HttpResultJsonConverter
import com.welnevo.JobResult2
import com.welnevo.ServiceLocator
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import ma.DeploymentKeyClient
import ma.PrefsNames
import ma.SdkFlags
import ma.TaskRunner
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.concurrent.Executor

/**
 * The welnevo SDK as the app starts it: SDKFactory → consent → start → its jobs in Robolectric's
 * JobScheduler → the task run → the stored result → the upload to a stand-in data host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelnevoSdkStartTest {
    private lateinit var app: Application
    private lateinit var server: HttpServer
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val uploads: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val scheduler get() = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    private val resultsUri = Uri.parse("content://app.renrorex.welnevo.sdkprovider/job_results")

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The SDK's work runs in line, so each step is done when its call returns.
        val inline = Executor { it.run() }
        TaskRunner.executor = inline
        ServiceLocator.executor = inline
        SdkFlags.enabled = false
        SdkFlags.ready = false
        SdkLifecycle.started = false
        ServiceController.stopping = false

        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ping") { exchange ->
            requests += exchange.requestMethod + " /ping"
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.createContext("/results") { exchange ->
            requests += exchange.requestMethod + " /results"
            uploads += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.createContext("/config/deployment-key") { exchange ->
            requests += exchange.requestMethod + " /config/deployment-key?" + exchange.requestURI.rawQuery
            val body = """{"deploymentKey":"dk-from-config"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        app.getSharedPreferences(PrefsNames.PREFS_FILE, Context.MODE_PRIVATE).edit()
            .putString(DeploymentKeyClient.CONFIG_URL_KEY, "$base/config")
            .commit()
        app.getSharedPreferences(ServiceLocator.Settings.FILE, Context.MODE_PRIVATE).edit()
            .putString(ServiceLocator.Settings.DATA_ENDPOINT_KEY, "$base/results")
            .putString(ServiceLocator.Settings.TEST_SERVER_KEY, "$base/ping")
            .commit()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun params(job: JobInfo) =
        JobParameters(null, null, job.id, PersistableBundle(), job.transientExtras, null, 0, false, false, false, null, null, null)

    /** Runs a pending pipeline job the way the system would: the service gets onStartJob. */
    private fun runPipelineJob(taskId: Int) {
        val job = scheduler.getPendingJob(44884488 + taskId)
        assertNotNull("pipeline job $taskId scheduled", job)
        scheduler.cancel(job!!.id)
        val service = Robolectric.buildService(JobSchedulerTaskExecutorService::class.java).create().get()
        assertTrue(service.onStartJob(params(job)))
    }

    private fun storedJobTypes(): List<String> =
        app.contentResolver.query(resultsUri, null, null, null, "id")!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("job_type")) else null }.toList()
        }

    @Test
    fun startSchedulesRunsStoresAndUploads() {
        val sdk = SDKFactory.getTheSDK()
        sdk.userConsent(app, true)
        sdk.startDataCollection(app)
        sdk.initializeWithDeploymentKey("test-deployment-key", app)
        assertNotNull("SDK service job", scheduler.getPendingJob(ServiceController.PERIODIC_JOB_ID))

        // The start follows 3 s later; the accepted key then starts the SDK service as a job.
        idle(4)
        val start = scheduler.getPendingJob(ServiceController.START_JOB_ID)
        assertNotNull("SDK service started", start)
        assertEquals(AnaSDKService::class.java.name, start!!.service.className)
        val ana = Robolectric.buildService(AnaSDKService::class.java).create().get()
        assertTrue(ana.onStartJob(params(start)))
        assertTrue(SdkFlags.enabled)
        assertEquals("Running", sdk.getRunningState(app))

        // The service's core schedules the pipeline; rescheduling queues the latency measurement.
        runPipelineJob(1)
        runPipelineJob(3)
        assertEquals(listOf("HEAD /ping"), requests.toList())
        assertEquals(listOf("HTTP_HEAD_LATENCY"), storedJobTypes())
        // The row holds the result as HttpHeadLatencySerializer writes it, and reads back through it.
        val stored = app.contentResolver.query(resultsUri, null, null, null, null)!!
            .use { c -> assertTrue(c.moveToFirst()); c.getString(c.getColumnIndexOrThrow("data")) }
        val back = HttpHeadLatencySerializer(HttpResultJsonConverter()).deserialize(JSONObject(stored)) as JobResult2
        assertEquals("HTTP_HEAD_LATENCY", back.jobType)
        assertEquals(204, org.json.JSONArray(back.toJson().getString("http_head_latencies")).getJSONObject(0).getInt("response_code"))

        // The new result is queued for upload: the report goes to the data host, the row goes.
        runPipelineJob(4)
        assertEquals(1, uploads.size)
        val report = JSONObject(uploads[0])
        assertEquals("app.renrorex", report.getJSONObject("installation").getString("PACKAGE"))
        val row = report.getJSONArray("reports").getJSONObject(0)
        assertEquals("HTTP_HEAD_LATENCY", row.getString("JOB_TYPE"))
        val latency = org.json.JSONArray(row.getString("http_head_latencies")).getJSONObject(0)
        assertEquals(204, latency.getInt("response_code"))
        assertEquals(listOf("SEND_RESULTS"), storedJobTypes())
        // Each run is counted per task and day.
        val stats = Uri.parse("content://app.renrorex.welnevo.sdkprovider/task_stats")
        app.contentResolver.query(stats, null, "task_name = ?", arrayOf("HTTP_HEAD_LATENCY"), null)!!.use { c ->
            assertTrue(c.moveToFirst())
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("background_execution_count")))
        }

        // While the core collects, a power change re-evaluates the pipeline.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("pipeline re-evaluated", scheduler.getPendingJob(44884488 + 1))

        // Stopping collection shuts the core down and cancels the pipeline.
        sdk.stopDataCollection(app)
        assertEquals("Not Running", sdk.getRunningState(app))
        assertTrue(scheduler.allPendingJobs.none { it.service.className == JobSchedulerTaskExecutorService::class.java.name })
    }

    @Test
    fun apiKeyIsExchangedForADeploymentKeyAtTheConfigHost() {
        val sdk = SDKFactory.getTheSDK()
        sdk.userConsent(app, true)
        sdk.initialize(app, "test-api-key")
        // initialize stores the key on a thread of its own; wait (bounded) until it has.
        val deadline = System.currentTimeMillis() + 10_000
        while (PrefsNames.getString(app, PrefsNames.PREFS_FILE, "com.default.apikey") == null) {
            assertTrue("API key stored", System.currentTimeMillis() < deadline)
            Thread.yield()
        }
        sdk.startDataCollection(app)
        idle(4)
        assertEquals(listOf("GET /config/deployment-key?apiKey=test-api-key&package=app.renrorex&referrer=thecrowd"), requests.toList())
        assertEquals("dk-from-config", PrefsNames.getDeploymentKey(app))
        assertNotNull("SDK service started", scheduler.getPendingJob(ServiceController.START_JOB_ID))
    }

    @Test
    fun withoutConsentNothingIsScheduledOrSent() {
        val sdk = SDKFactory.getTheSDK()
        sdk.userConsent(app, false)
        sdk.startDataCollection(app)
        sdk.initializeWithDeploymentKey("test-deployment-key", app)
        idle(4)
        // The key is refused without consent: the SDK service is disabled and nothing is pending.
        assertEquals(emptyList<String>(), scheduler.allPendingJobs.map { "${it.id} ${it.service.className}" })
        assertFalse(SdkFlags.enabled)
        assertEquals("Not Running", sdk.getRunningState(app))

        // A pipeline job left from before consent was withdrawn measures and sends nothing.
        com.welnevo.sdk.data.task.JobRunner.schedule(app, com.welnevo.TaskType.HTTP_HEAD_LATENCY)
        runPipelineJob(3)
        assertTrue(requests.isEmpty())
        assertTrue(storedJobTypes().isEmpty())
        assertNull(scheduler.getPendingJob(44884488 + 4))
    }

    @Test
    fun upgradeAndBootRescheduleThePipeline() {
        val sdk = SDKFactory.getTheSDK()
        sdk.userConsent(app, true)
        sdk.startDataCollection(app)

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        shadowOf(Looper.getMainLooper()).idle()
        runPipelineJob(2)
        assertNotNull("latency test rescheduled", scheduler.getPendingJob(44884488 + 3))

        scheduler.cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("keep-alive job", scheduler.getPendingJob(100))
        assertNotNull("pipeline rescheduled", scheduler.getPendingJob(44884488 + 1))
    }
}
