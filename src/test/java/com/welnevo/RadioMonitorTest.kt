package com.welnevo

import android.Manifest
import android.app.Application
import android.telephony.CellInfo
import android.telephony.CellInfoLte
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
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
}
