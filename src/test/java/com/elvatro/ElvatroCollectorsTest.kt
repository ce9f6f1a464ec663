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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult as BleScanResult
import android.bluetooth.le.ScanSettings
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.broadcast.ScanRepository
import app.db2.ZeroArgSingletonB
import app.db2.ZeroArgSingletonC
import app.scanmode.BleScan
import app.scanmode.ClassicDiscovery
import app.scanmode.ScanMode
import app.scanmode.WifiScan
import app.settings.ScanConfig
import app.sensing.BluetoothAdapterHolder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.yield
import model.ScanEntry
import org.junit.Assert.assertTrue
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import app.db.expand.EmptyValue
import app.db.interval.IntervalDaoImpl
import app.db2.ModeOne
import app.db2.ModeZero
import app.db.dao2.AlternateDao
import app.media2.PlaybackEntry
import app.flow3.ConnectivityTracker
import app.jobs.ConnectedJob
import app.network.NetworkApi
import app.status.Duration as ConnectionState
import app.wifi.WifiState
import com.elvatro.db.ElvatroAppDb
import com.elvatro.db.ElvatroAppDb_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import model.Interval
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.util.concurrent.Executors

/** The elvatro SDK's collectors, fed through Robolectric's device shadows. */
@RunWith(RobolectricTestRunner::class)
class ElvatroCollectorsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Runs [block] off the main thread on the SDK database built as ElvatroDatabaseProvider builds it. */
    private fun <T> stored(block: (ElvatroAppDb_Impl) -> T): T {
        val io = Executors.newSingleThreadExecutor()
        val db = Room.databaseBuilder(app, ElvatroAppDb::class.java, "elvatro_db").fallbackToDestructiveMigration().build()
            .initStores(app) as ElvatroAppDb_Impl
        try {
            return io.submit<T> { block(db) }.get()
        } finally {
            db.close()
            io.shutdown()
        }
    }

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

        val record = BatteryLevelReader(app).readBatteryStatus()!!
        // The record is a row of the SDK database's alternate table.
        val entry = stored { db -> AlternateDao(db).let { it.findByAbandonedInlinePlayback(it.insertConnection(record)) as PlaybackEntry } }

        assertEquals(73, entry.version)
        assertEquals("media_codec", entry.title)
        assertEquals(record.size, entry.size)
        assertEquals(entry.size, entry.duration)
        assertEquals(ModeZero.INSTANCE, entry.mode)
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

    // ---- Wi-Fi and Bluetooth (app.broadcast.ScanRepository) ----

    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    private fun repository(modes: Set<ScanMode>, referenceMillis: Long = System.currentTimeMillis()) = ScanRepository(
        app,
        ScanConfig(
            modes = modes,
            policies = setOf(ZeroArgSingletonB.INSTANCE, ZeroArgSingletonC.INSTANCE),
            lowPowerScan = true,
            referenceMillis = referenceMillis,
            maxAgeMillis = 60_000L,
            timeoutMillis = 30_000L,
            isEnabled = false,
        ),
    )

    private fun wifiResult(ssid: String, bssid: String, level: Int, ageMillis: Long?) = ScanResult().apply {
        SSID = ssid
        BSSID = bssid
        this.level = level
        // Microseconds since boot; 0 means the result carries no time.
        timestamp = if (ageMillis == null) 0L else (SystemClock.elapsedRealtime() - ageMillis) * 1000L
    }

    /** Collects the first batch while the main looper delivers the device's broadcasts and callbacks. */
    private fun <T> runUntilDone(feed: () -> Unit, start: suspend kotlinx.coroutines.CoroutineScope.() -> Deferred<T>): T = runBlocking {
        val pending = start()
        var fed = false
        repeat(200) {
            if (pending.isCompleted) return@runBlocking pending.await()
            yield()
            if (!fed && it == 20) { feed(); fed = true }
            shadowOf(Looper.getMainLooper()).idle()
        }
        pending.cancel()
        throw AssertionError("the scan gave no batch")
    }

    @Test
    fun recentWifiScanResultsBecomeEntries() = runBlocking {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        grant(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf(wifiResult("home", "aa:bb:cc:dd:ee:ff", -55, ageMillis = 2_000L)))
        val repo = repository(setOf(WifiScan))

        val entry = repo.scan(repo.request, 30_000L).first().single()

        assertEquals("aa:bb:cc:dd:ee:ff", entry.address)
        assertEquals("home", entry.name)
        assertEquals(-55, entry.signal)
        assertEquals("daylight", entry.kind)
        assertTrue(entry.active)
    }

    @Test
    fun withoutARecentScanAWifiScanIsStartedAndItsResultsCollected() {
        grant(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Results without a time are no recent scan, so the scanner starts one and waits for its broadcast.
        shadowOf(wifi).setScanResults(listOf(wifiResult("office", "11:22:33:44:55:66", -70, ageMillis = null)))
        val repo = repository(setOf(WifiScan))

        val entries: List<ScanEntry> = runUntilDone({}) { async { repo.scan(repo.request, 30_000L).first() } }

        assertEquals(listOf("office"), entries.map { it.name })
        assertEquals(-70, entries.single().signal)
    }

    @Test
    fun wifiWithoutPermissionsScansNothing() = runBlocking {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf(wifiResult("home", "aa:bb:cc:dd:ee:ff", -55, ageMillis = 2_000L)))
        // No ACCESS_WIFI_STATE: the Wi-Fi source is empty and the scan completes at once.
        assertTrue(repository(setOf(WifiScan)).let { it.scan(it.request, 30_000L).toList() }.isEmpty())

        // Wi-Fi state but neither location (to read results) nor CHANGE_WIFI_STATE (to start a scan).
        grant(Manifest.permission.ACCESS_WIFI_STATE)
        assertTrue(repository(setOf(WifiScan)).let { it.scan(it.request, 30_000L).toList() }.isEmpty())
    }

    @Test
    fun foundBleDeviceBecomesAnEntry() {
        grant(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The adapter the SDK looks up once per process.
        val adapter = BluetoothAdapterHolder.adapter.value!!
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("Band")
        val repo = repository(setOf(BleScan))

        val entries = runUntilDone({
            // The device reports the result to the callback the scanner registered.
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
                .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, BleScanResult(device, null, -67, SystemClock.elapsedRealtimeNanos()))
        }) { async { repo.scan(repo.request, 30_000L).first() } }

        val entry = entries.single()
        assertEquals("00:11:22:33:44:55", entry.address)
        assertEquals("Band", entry.name)
        assertEquals(-67, entry.signal)
        assertEquals("crop_right", entry.kind)
        assertNull(entry.extra)
    }

    @Test
    fun classicDiscoveryBroadcastBecomesAnEntry() {
        grant(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The adapter the SDK looks up once per process.
        val adapter = BluetoothAdapterHolder.adapter.value!!
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("66:55:44:33:22:11")
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        val repo = repository(setOf(ClassicDiscovery))

        val entries = runUntilDone({
            app.sendBroadcast(
                Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_RSSI, (-48).toShort())
                    .putExtra(BluetoothDevice.EXTRA_NAME, "Speaker")
            )
        }) { async { repo.scan(repo.request, 30_000L).first() } }

        val entry = entries.single()
        assertEquals("66:55:44:33:22:11", entry.address)
        // The NAME extra wins over the device's own name.
        assertEquals("Speaker", entry.name)
        assertEquals(-48, entry.signal)
        assertEquals("customize", entry.kind)
        assertTrue(adapter.isDiscovering)
    }

    @Test
    fun bluetoothWithoutScanPermissionScansNothing() = runBlocking {
        shadowOf(BluetoothAdapterHolder.adapter.value!!).setEnabled(true)
        val repo = repository(setOf(BleScan, ClassicDiscovery))

        assertTrue(repo.scan(repo.request, 30_000L).toList().isEmpty())
    }

    // ---- connectivity (app.flow3.ConnectivityTracker) ----

    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)

    private fun tracker(networkReady: Boolean = true) =
        ConnectivityTracker(app, { networkReady }, { true }, NetworkApi(connectivity), hideBssid = false)

    private fun capabilities(transport: Int) = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addTransportType(transport)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @Test
    fun networkChangesReachTheTransportsFlowAndItsRegistrationEndsWithIt() = runBlocking {
        val network = connectivity.activeNetwork!!
        val wifi = async(Dispatchers.Unconfined) { tracker().observeWifi().take(2).toList() }
        val cellular = async(Dispatchers.Unconfined) { tracker().observeCellular().take(1).toList() }
        val callbacks = shadowOf(connectivity).networkCallbacks
        assertEquals(2, callbacks.size)
        callbacks.forEach { it.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_WIFI)) }
        callbacks.forEach { it.onLost(network) }

        assertEquals(listOf(ConnectedJob, WifiState), wifi.await())
        assertEquals(listOf(EmptyValue.INSTANCE), cellular.await())
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
        // Without network readiness nothing is registered and the flow is empty.
        assertTrue(tracker(networkReady = false).observeCellular().toList().isEmpty())
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
    }

    @Test
    fun connectedWifiNetworkEndsAsAnIntervalRowAndIsRefusedWithoutLocationPermission() {
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        val info = ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("HomeNet")
            shadowOf(it).setBSSID("02:00:00:aa:bb:cc")
        }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        val tracker = tracker()
        assertEquals(ConnectionState.Connected, tracker.connectionType())
        assertNull(tracker.getWifiInfo(ModeOne.INSTANCE))

        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val record = tracker.getWifiInfo(ModeOne.INSTANCE)!!
        // The record is a row of the SDK database's interval table.
        val row = stored { db -> IntervalDaoImpl(db).let { it.findByAbandonedInlinePlayback(it.insertConnection(record)) as Interval } }
        assertEquals("02:00:00:aa:bb:cc", row.renamedFrom)
        assertTrue(row.param.contains("HomeNet"))
        assertEquals("operating", row.adjust)
        assertEquals(ModeOne.INSTANCE, row.animatedTitles)

        // A cellular network is not Wi-Fi: no record.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertNull(tracker.getWifiInfo(ModeOne.INSTANCE))
    }
}
