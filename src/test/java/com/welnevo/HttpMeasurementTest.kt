package com.welnevo

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import com.sun.net.httpserver.HttpServer
import com.welnevo.sdk.framework.SDKFactory
import ma.TaskRunner
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowTrafficStats
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.Executor

/**
 * The SDK's HTTP measurements (throughput download, latency) run as its pipeline jobs against a
 * server on 127.0.0.1 and store their results in job_results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpMeasurementTest {
    private lateinit var app: Application
    private val scheduler get() = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    private lateinit var server: HttpServer
    private val body = ByteArray(300_000) { it.toByte() }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val inline = Executor { it.run() }
        TaskRunner.executor = inline
        ServiceLocator.executor = inline
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The download file: the first part, then (once the test has read some of it) 500 ms
        // pass on the device clock before the rest arrives.
        server.createContext("/small") { exchange ->
            ShadowSystemClock.advanceBy(Duration.ofMillis(40))
            exchange.responseHeaders.add("X-Cache", "Hit from local")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { out ->
                out.write(body, 0, 100_000)
                out.flush()
                val deadline = System.currentTimeMillis() + 10_000
                while (ThroughputMeter.bytesRead == 0L && System.currentTimeMillis() < deadline) Thread.yield()
                ShadowSystemClock.advanceBy(Duration.ofMillis(500))
                out.write(body, 100_000, body.size - 100_000)
            }
        }
        server.start()
        val sdk = SDKFactory.getTheSDK()
        sdk.userConsent(app, true)
        sdk.startDataCollection(app)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun setThroughputServer(url: String) {
        app.getSharedPreferences(ServiceLocator.Settings.FILE, Context.MODE_PRIVATE).edit()
            .putString(ServiceLocator.Settings.THROUGHPUT_SERVER_KEY, url)
            .commit()
    }

    @Test
    fun downloadMeasuresTheLocalServerAndStoresTheRun() {
        // The device is on mobile data, whose byte counter the meter starts from.
        assertEquals(android.net.ConnectivityManager.TYPE_MOBILE, NetUtil.getNetworkType(app))
        ShadowTrafficStats.setMobileRxBytes(5_000)
        setThroughputServer("http://127.0.0.1:${server.address.port}")

        runPipelineJob(TaskType.THROUGHPUT_DOWNLOAD)

        val row = storedResults().single()
        assertEquals("THROUGHPUT_DOWNLOAD", row.getString("job_type"))
        assertEquals(ResultCode.COMPLETED.code, row.getInt("status"))
        assertEquals(300_000L, row.getLong("transferred_bytes"))
        // 300,000 bytes in the 0.5 s the read took: 4,800 kbit/s.
        assertEquals(4800.0, row.getDouble("speed"), 0.001)
        assertEquals(40, row.getInt("first_byte_time"))
        assertEquals("127.0.0.1|127.0.0.1", row.getString("server_addresses"))
        assertEquals("Hit from local", row.getString("cache_status"))
        assertEquals(TestProfile.SMALL_TEST.maxTestTime.toLong(), row.getLong("test_duration"))
        val events = JSONArray(row.getString("events"))
        assertEquals(listOf("START", "STOP"), (0 until events.length()).map { events.getJSONObject(it).getString("NAME") })
        // The new result is queued for upload.
        assertNotNull(scheduler.getPendingJob(44884488 + TaskType.SEND_RESULTS.code()))
    }

    @Test
    fun refusedDownloadIsStoredWithItsFailure() {
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        setThroughputServer("http://127.0.0.1:$closedPort")
        ShadowTrafficStats.setMobileRxBytes(5_000)

        runPipelineJob(TaskType.THROUGHPUT_DOWNLOAD)

        val row = storedResults().single()
        // The address resolved but the connection was refused: the run ends at its connect step.
        assertEquals(ResultCode.REMOTE_CONNECTION_FAILURE.code, row.getInt("status"))
        assertEquals(0L, row.getLong("transferred_bytes"))
        assertEquals("127.0.0.1|127.0.0.1", row.getString("server_addresses"))
        val events = JSONArray(row.getString("events"))
        assertEquals(listOf("START", "ERROR", "STOP"), (0 until events.length()).map { events.getJSONObject(it).getString("NAME") })
        assertEquals(ResultCode.REMOTE_CONNECTION_FAILURE.code, events.getJSONObject(1).getInt("THROUGHPUT_DOWNLOAD_TEST_STATUS"))
    }

    @Test
    fun refusedLatencyRequestIsStoredWithItsError() {
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        app.getSharedPreferences(ServiceLocator.Settings.FILE, Context.MODE_PRIVATE).edit()
            .putString(ServiceLocator.Settings.TEST_SERVER_KEY, "http://127.0.0.1:$closedPort/ping")
            .commit()

        runPipelineJob(TaskType.HTTP_HEAD_LATENCY)

        val row = storedResults().single()
        assertEquals("HTTP_HEAD_LATENCY", row.getString("job_type"))
        // The request never got an answer: it keeps the runner's 501 and no latency, with the
        // connection's error.
        val latency = JSONArray(row.getString("http_head_latencies")).getJSONObject(0)
        assertEquals(501, latency.getInt("response_code"))
        assertEquals(-1L, latency.getLong("latency_ms"))
        assertTrue(latency.toString(), latency.getString("exception").contains("refused", ignoreCase = true))
    }

    /**
     * Sets the low-data limit (100 kB/s received) and, while the check samples (its thread sleeps
     * in LowDataTransferTest), lets 2 s pass on the device clock as the device receives [bytes].
     */
    private fun receiveDuringTheLowDataSample(bytes: Int) {
        app.getSharedPreferences(ServiceLocator.Settings.FILE, Context.MODE_PRIVATE).edit()
            .putLong(ServiceLocator.Settings.LOW_DATA_MAX_DOWNLOAD_KEY, 100L)
            .putLong(ServiceLocator.Settings.LOW_DATA_SAMPLE_KEY, 200L)
            .commit()
        ShadowTrafficStats.setTotalRxBytes(1_000)
        val runner = Thread.currentThread()
        Thread {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline &&
                !(runner.state == Thread.State.TIMED_WAITING && runner.stackTrace.any { it.className == LowDataTransferTest::class.java.name })
            ) {
                Thread.yield()
            }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            ShadowTrafficStats.setTotalRxBytes(1_000 + bytes)
        }.start()
    }

    @Test
    fun downloadIsNotRunWhileTheDeviceReceivesMoreThanTheLowDataLimit() {
        setThroughputServer("http://127.0.0.1:${server.address.port}")
        // 1,000,000 bytes in 2 s: 500 kB/s.
        receiveDuringTheLowDataSample(1_000_000)

        runPipelineJob(TaskType.THROUGHPUT_DOWNLOAD)

        assertTrue(storedResults().isEmpty())
        assertEquals(null, scheduler.getPendingJob(44884488 + TaskType.SEND_RESULTS.code()))
    }

    @Test
    fun downloadRunsUnderTheLowDataLimit() {
        ShadowTrafficStats.setMobileRxBytes(5_000)
        setThroughputServer("http://127.0.0.1:${server.address.port}")
        // 100,000 bytes in 2 s: 50 kB/s.
        receiveDuringTheLowDataSample(100_000)

        runPipelineJob(TaskType.THROUGHPUT_DOWNLOAD)

        assertEquals(300_000L, storedResults().single().getLong("transferred_bytes"))
    }
}
