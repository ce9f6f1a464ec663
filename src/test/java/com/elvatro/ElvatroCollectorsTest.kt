package com.elvatro

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.TelephonyManager
import app.cell.GsmMncMapper
import app.cell.GsmMncValue
import app.cell.LteMncMapper
import app.device.BatteryLevelReader
import app.location7.FusedLocationApi
import app.location7.PlatformLocationManager
import app.player.stats.FusedMarker
import app.player.stats.MediaStats
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fused.LocationListenerCallback
import kotlinx.coroutines.runBlocking
import location.LocationFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityGsmBuilder
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.CellInfoLteBuilder

/** The elvatro SDK's collectors, fed through Robolectric's device shadows. */
@RunWith(RobolectricTestRunner::class)
class ElvatroCollectorsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // ---- cell ----

    @Test
    fun cellInfoListGivesEachCellsMncText() {
        val gsm = CellInfoGsmBuilder.newBuilder()
            .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("310").setMnc("01").build()).build()
        val lte = CellInfoLteBuilder.newBuilder()
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("002").build()).build()
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setAllCellInfo(listOf(gsm, lte))

        val cells = telephony.allCellInfo
        val gsmIdentity: CellIdentityGsm = (cells[0] as CellInfoGsm).cellIdentity
        val lteIdentity: CellIdentityLte = (cells[1] as CellInfoLte).cellIdentity
        // The text MNC keeps its leading zeros; the integer one drops them.
        assertEquals("01", GsmMncMapper(gsmIdentity).invoke(null))
        assertEquals("1", GsmMncValue.invoke(gsmIdentity))
        assertEquals("002", LteMncMapper(lteIdentity).invoke(null))
        // A cell without an identity gives no MNC.
        assertNull(GsmMncMapper(null).invoke(null))
    }

    // ---- battery ----

    @Test
    fun batteryCapacityBecomesTheRecordsLevel() {
        val manager = app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 73)

        val entry = BatteryLevelReader(app).readBatteryStatus()!!

        assertEquals(73, entry.version)
        assertEquals("media_codec", entry.title)
        assertEquals(entry.size, entry.duration)
    }

    @Test
    fun withoutBatteryServiceTheStickyBatteryBroadcastGivesTheLevel() {
        val noBatteryService = object : ContextWrapper(app) {
            override fun getApplicationContext(): Context = this
            override fun getSystemService(name: String): Any? =
                if (name == Context.BATTERY_SERVICE) null else super.getSystemService(name)
        }
        // Without a battery broadcast either, there is no value and no record.
        assertNull(BatteryLevelReader(noBatteryService).readBatteryStatus())

        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(90, BatteryLevelReader(noBatteryService).readBatteryStatus()!!.version)
    }

    // ---- location ----

    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun fix(provider: String, ageMillis: Long, latitude: Double, longitude: Double) = Location(provider).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis() - ageMillis
        elapsedRealtimeNanos = (SystemClock.elapsedRealtime() - ageMillis) * 1_000_000L
    }

    @Test
    fun freshPlatformFixIsTakenAndAStaleOneIsNot() = runBlocking {
        val fetcher = LocationFetcher(FusedMarker(), PlatformLocationManager(locationManager))
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix("gps", 120_000L, 1.0, 2.0))
        // Two minutes old is too old for a one-minute limit, and the fused client has nothing.
        assertNull(fetcher.getFreshLocation(60_000L))

        val fresh = fix("network", 5_000L, 48.85, 2.35)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fresh)
        val location = fetcher.getFreshLocation(60_000L)!!
        assertEquals(48.85, location.latitude, 0.0)
        assertEquals(2.35, location.longitude, 0.0)
        assertSame(location, fetcher.lastLocation)
    }

    @Test
    fun currentLocationComesFromTheBestEnabledProviderWhenTheFusedClientIsDenied() = runBlocking {
        // The fused client throws as Play Services does without the location permission.
        val deniedFused = object : FusedLocationApi {
            override fun requestUpdatesWithLooper(request: MediaStats, callback: LocationListenerCallback, looper: Looper): Task<*> = throw SecurityException()
            override fun requestUpdatesWithIntent(request: MediaStats, intent: PendingIntent): Task<*> = throw SecurityException()
            override fun flushLocations(): Task<*> = Tasks.forResult(null)
            override fun getCurrentLocation(priority: Int, token: CancellationToken): Task<*> = throw SecurityException("no location permission")
            override fun getLastLocation(): Task<*> = throw SecurityException()
            override fun removeLocationUpdates(intent: PendingIntent): Task<*> = Tasks.forResult(null)
            override fun removeLocationUpdates(callback: LocationCallback): Task<*> = Tasks.forResult(null)
        }
        val fetcher = LocationFetcher(deniedFused, PlatformLocationManager(locationManager))
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix("network", 1_000L, 52.52, 13.40))

        // GPS is off, so high accuracy falls to the network provider's current fix.
        val location = fetcher.getCurrentLocationOrFallback(Priority.PRIORITY_HIGH_ACCURACY, 10_000L)!!
        assertEquals(52.52, location.latitude, 0.0)
        assertSame(location, fetcher.lastLocation)

        // With every provider off there is nothing to ask.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false)
        assertNull(fetcher.getCurrentLocationOrFallback(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10_000L))
    }
}
