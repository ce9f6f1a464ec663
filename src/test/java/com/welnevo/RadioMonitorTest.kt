package com.welnevo

import android.Manifest
import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.net.Uri
import android.os.PersistableBundle
import android.telephony.CellInfo
import android.telephony.CellInfoLte
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import com.welnevo.sdk.data.task.JobRunner
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import com.welnevo.sdk.framework.SDKFactory
import ma.TaskRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellIdentityWcdmaBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellInfoWcdmaBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder
import org.robolectric.shadows.SignalStrengthBuilder
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.Executor

/**
 * The SDK's telephony monitor fed by Robolectric's TelephonyManager: which platform callback it
 * registers by the app's permissions, and what reaches its listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RadioMonitorTest {
    private lateinit var app: Application
    private lateinit var telephony: TelephonyManager
    private val states = mutableListOf<Int>()
    private val cells = mutableListOf<List<*>>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        telephony = app.getSystemService(TelephonyManager::class.java)
    }

    private fun startMonitor(): TelephonyStateMonitor {
        val monitor = TelephonyStateMonitor(telephony, PermissionGate(app), TelephonyEnvironment(), Executor { it.run() })
        monitor.addServiceStateListener { states += it.state }
        monitor.addListListener { cells += it }
        monitor.startListening()
        return monitor
    }

    private fun serviceState(state: Int) = ServiceState().apply { this.state = state }

    private fun lteCell(ci: Int): CellInfo =
        CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setCi(ci).setTac(4711).build())
            .build()

    @Test
    fun withPhoneAndLocationAccessServiceStateAndCellsReachTheListenersUntilStopped() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        val monitor = startMonitor()
        assertTrue(monitor.modernCallback is ExtendedTelephonyCallback)

        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_IN_SERVICE))
        shadowOf(telephony).setAllCellInfo(listOf(lteCell(12345)))

        assertEquals(ServiceState.STATE_IN_SERVICE, states.last())
        val cell = cells.last().single() as CellInfoLte
        assertEquals(12345, cell.cellIdentity.ci)
        assertEquals("262", cell.cellIdentity.mccString)

        // Stopped, the monitor hears nothing more.
        monitor.stopListening()
        val heard = states.size
        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_OUT_OF_SERVICE))
        assertEquals(heard, states.size)
    }

    @Test
    fun withoutLocationAccessOnlyTheBasicEventsArrive() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val monitor = startMonitor()
        assertEquals(null, monitor.modernCallback)

        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_EMERGENCY_ONLY))
        shadowOf(telephony).setAllCellInfo(listOf(lteCell(1)))

        assertEquals(ServiceState.STATE_EMERGENCY_ONLY, states.last())
        assertTrue(cells.isEmpty())
        monitor.stopListening()
    }

    @Test
    fun aMeasurementStoresTheServiceStateAndCellsTheMonitorHeard() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        val wcdma =
            CellInfoWcdmaBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(
                    CellIdentityWcdmaBuilder.newBuilder().setMcc("262").setMnc("02").setCid(4242).setLac(77).setPsc(12)
                        .setUarfcn(10700).setAdditionalPlmns(listOf("26203")).build(),
                ).setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRssi(-70).setRscp(-90).build())
                .build()
        shadowOf(telephony).setServiceState(serviceState(ServiceState.STATE_IN_SERVICE))
        shadowOf(telephony).setAllCellInfo(listOf(lteCell(7), wcdma))
        shadowOf(telephony).setSignalStrength(
            SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(CellSignalStrengthLteBuilder.newBuilder().setRsrq(-11).build())).build(),
        )
        val inline = Executor { it.run() }
        TaskRunner.executor = inline
        ServiceLocator.executor = inline
        SDKFactory.getTheSDK().userConsent(app, true)
        SDKFactory.getTheSDK().startDataCollection(app)
        // A quick measurement: UDP to a closed port on 127.0.0.1.
        val closedPort = DatagramSocket(0, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        app.getSharedPreferences(ServiceLocator.Settings.FILE, Context.MODE_PRIVATE).edit()
            .putString(ServiceLocator.Settings.UDP_SERVER_KEY, "127.0.0.1:$closedPort").commit()

        JobRunner.schedule(app, TaskType.UDP)
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val job = scheduler.getPendingJob(44884488 + TaskType.UDP.code())!!
        scheduler.cancel(job.id)
        val params = JobParameters(null, null, job.id, PersistableBundle(), job.transientExtras, null, 0, false, false, false, null, null, null)
        assertTrue(Robolectric.buildService(JobSchedulerTaskExecutorService::class.java).create().get().onStartJob(params))

        val row =
            app.contentResolver.query(Uri.parse("content://app.renrorex.welnevo.sdkprovider/job_results"), null, null, null, "id")!!.use {
                assertTrue(it.moveToFirst())
                JSONObject(it.getString(it.getColumnIndexOrThrow("data")))
            }
        val radio = row.getJSONObject("RADIO")
        val state = radio.getJSONObject("SERVICE_STATE")
        assertEquals(ServiceState.STATE_IN_SERVICE, state.getInt("state"))
        assertEquals(-11, state.getInt("rsrq"))
        assertEquals(telephony.signalStrength!!.level, state.getInt("level"))
        assertFalse(state.has("rsrp"))
        // Only the WCDMA cell has a record; the LTE cell is not written.
        val cell = radio.getJSONArray("CELLS").let { assertEquals(1, it.length()); it.getJSONObject(0) }
        assertEquals("wcdma", cell.getString("type"))
        assertTrue(cell.getBoolean("registered"))
        assertEquals("262", cell.getString("mcc"))
        assertEquals("02", cell.getString("mnc"))
        assertEquals(4242, cell.getInt("cid"))
        assertEquals(77, cell.getInt("lac"))
        assertEquals(12, cell.getInt("psc"))
        assertEquals(10700, cell.getInt("uarfcn"))
        assertEquals("26203", cell.getJSONArray("additional_plmns").getString(0))
        assertNotNull(cell.opt("dbm"))
    }
}
