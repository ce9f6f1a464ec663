package com.welnevo

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import com.welnevo.sdk.framework.SDKFactory
import ma.TaskRunner
import org.json.JSONArray
import org.json.JSONObject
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
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.Collections
import java.util.concurrent.Executor

/**
 * The SDK's ping measurements run as its pipeline jobs against stand-ins on 127.0.0.1 and store
 * their results in job_results: the UDP echo test and the ICMP ping/traceroute (this machine has
 * no /system/bin/ping, so the ICMP test takes its own failure path).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PingMeasurementTest {
    private lateinit var app: Application
    private val scheduler get() = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    private lateinit var echo: DatagramSocket
    private val echoed: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val inline = Executor { it.run() }
        TaskRunner.executor = inline
        ServiceLocator.executor = inline
        // The echo server: sends every packet back as it came.
        echo = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
        Thread {
            val buffer = ByteArray(2048)
            try {
                while (true) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    echo.receive(packet)
                    echoed += packet.data.copyOf(packet.length)
                    echo.send(DatagramPacket(packet.data, packet.length, packet.socketAddress))
                }
            } catch (e: SocketException) {
                // closed by tearDown
            }
        }.start()
        val sdk = SDKFactory.getTheSDK()
        sdk.userConsent(app, true)
        sdk.startDataCollection(app)
    }

    @After
    fun tearDown() {
        echo.close()
    }

    private fun setUdpServer(server: String) {
        app.getSharedPreferences(ServiceLocator.Settings.FILE, Context.MODE_PRIVATE).edit()
            .putString(ServiceLocator.Settings.UDP_SERVER_KEY, server)
            .commit()
    }

    private fun eventNames(row: JSONObject): List<String> {
        val events = JSONArray(row.getString("UDP_EVENTS"))
        return (0 until events.length()).map { events.getJSONObject(it).getString("NAME") }
    }

    @Test
    fun udpEchoTestSendsItsPacketsAndStoresTheEchoes() {
        setUdpServer("127.0.0.1:${echo.localPort}")

        runPipelineJob(TaskType.UDP)

        // Ten 64-byte probes went out, each starting with the test's header and numbered 0..9.
        assertEquals(10, echoed.size)
        assertTrue(echoed.all { it.size == 64 && String(it, 0, 3) == "UDP" })
        assertEquals((0..9).toList(), echoed.map { ((it[3].toInt() and 0xFF) shl 8) or (it[4].toInt() and 0xFF) })

        val row = storedResults().single()
        assertEquals("UDP", row.getString("job_type"))
        assertEquals(10, row.getInt("UDP_PACKETS_SENT"))
        assertEquals(100, row.getInt("UDP_ECHO_FACTOR"))
        assertEquals(64, row.getInt("UDP_PAYLOAD_SIZE"))
        assertEquals("127.0.0.1", row.getString("UDP_IP"))
        // One round trip (µs) per packet, none lost; sends 50 ms apart.
        val roundTrips = row.getString("UDP_RECEIVED_TIMES").split(",").map { it.toLong() }
        assertEquals(10, roundTrips.size)
        assertTrue(roundTrips.all { it >= 0 })
        val sent = row.getString("UDP_SENT_TIMES").split(",").map { it.toLong() }
        assertTrue(sent.zipWithNext().all { (a, b) -> b >= a })
        assertEquals(listOf("START", "STOP"), eventNames(row))
        assertNotNull(scheduler.getPendingJob(44884488 + TaskType.SEND_RESULTS.code()))
    }

    @Test
    fun udpTestToAClosedPortStoresNoEchoesAndTheError() {
        val closedPort = DatagramSocket(0, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        setUdpServer("127.0.0.1:$closedPort")

        runPipelineJob(TaskType.UDP)

        val row = storedResults().single()
        assertEquals(0, row.getInt("UDP_ECHO_FACTOR"))
        assertTrue(row.getString("UDP_RECEIVED_TIMES").split(",").filter { it.isNotEmpty() }.all { it == "-1" })
        assertTrue(eventNames(row).contains("ERROR"))
    }

    @Test
    fun icmpTestWithoutAPingProgramStoresItsErrorAndTheTracedHops() {
        app.getSharedPreferences(ServiceLocator.Settings.FILE, Context.MODE_PRIVATE).edit()
            .putString(ServiceLocator.Settings.ICMP_HOST_KEY, "127.0.0.1")
            .commit()

        runPipelineJob(TaskType.THROUGHPUT_ICMP)

        val row = storedResults().single()
        assertEquals("THROUGHPUT_ICMP", row.getString("job_type"))
        // The ping could not run: no summary line, no timeout, so the status is ERROR and no
        // figures were read.
        assertEquals(ResultCode.ERROR.code, row.getInt("ping_status"))
        assertEquals("[127.0.0.1,127.0.0.1]", row.getString("ping_targets"))
        assertEquals(-32768, row.getInt("packets_sent"))
        assertTrue(row.isNull("latency_avg_ms"))
        // No hop answered up to the maximum of 5: the trace ends past it, TTL exceeded.
        assertEquals(ResultCode.TRACEROUTE_TTL_EXCEEDED.code, row.getInt("traceroute_status"))
        assertEquals(6, row.getInt("traceroute_hop_count"))
        assertEquals("[]", row.getString("traceroute_hops"))
        assertEquals(3, row.getInt("ping_count"))
        assertNotNull(scheduler.getPendingJob(44884488 + TaskType.SEND_RESULTS.code()))
    }
}
