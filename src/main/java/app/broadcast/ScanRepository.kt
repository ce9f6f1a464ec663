/*
 * Builds one stream of scan entries from up to three sources: BLE scanning, classic Bluetooth
 * discovery broadcasts and Wi-Fi scan results. A source joins the stream only when its mode is
 * enabled in the settings and its permission is held; otherwise it adds an empty flow. The BLE
 * source registers a callback on the adapter's LE scanner and stops it when collection ends. The
 * callback receives its own mutex per collection. awaitLatest works apart from scan and yields a
 * cached or freshly read Wi-Fi scan only when its timestamp is close enough to the reference time.
 */
package app.broadcast

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.bluetooth.scan.fromIntent
import app.cache.CachedScan
import app.config.PermissionChecker
import model.ScanEntry
import config.ScanRequest
import app.scanmode.BleScan
import app.scanmode.ClassicDiscovery
import app.scanmode.WifiScan
import app.sensing.BluetoothAdapterHolder
import app.sensing.LazyDelegates
import app.settings.ScanConfig
import wifi.WifiScanCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import scan.ScanCacheHolder
import kotlin.math.abs

class ScanRepository(
    val context: Context,
    val settings: ScanConfig,
) {
    /**
     * collectScanResults reads this as scanner.clock(), so one reading stamps a whole batch of BLE
     * results.
     */
    val clock = CurrentTimeMillis
    val request = ScanRequest(LazyDelegates())
    /**
     * Handed to ReceiverRegistrar in the discovery branch of scan.
     */
    val scanCallback = StartDiscoveryAction(this)
    val receiver = StartWifiScanAction(this)
    /**
     * Invoked by awaitLatest when no usable cached scan exists.
     */
    val fetcher = ReadScanResultsAction(this)

    /**
     * merge emits each list as soon as any active source produces it. If all three sources are
     * disabled or lack permission, the merged flow completes without emitting.
     */
    fun scan(
        request: ScanRequest,
        timeoutMillis: Long,
    ): Flow<List<ScanEntry>> =
        merge(
            // BLE scan (ScanSettings.SCAN_MODE_LOW_POWER if enabled)
            if (!settings.modes.contains(BleScan)) emptyFlow()
            else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        !PermissionChecker.has(context, Manifest.permission.BLUETOOTH_SCAN)) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                        !PermissionChecker.has(context, Manifest.permission.BLUETOOTH_ADMIN))
            ) {
                // On Android 12 (S) and later BLE scanning needs BLUETOOTH_SCAN, while earlier
                // releases need BLUETOOTH_ADMIN; without the right one this source contributes
                // nothing.
                emptyFlow()
            } else {
                try {
                    callbackFlow {
                        // Each collection gets a fresh mutex, so separate collectors never share
                        // one.
                        val mutex = Mutex()
                        val callback = ChannelScanCallback(this, this@ScanRepository, mutex, request, timeoutMillis)
                        // With no adapter available the scanner is null, so start and stop become
                        // no-ops and this flow stays open without emitting until it is cancelled.
                        val scanner = BluetoothAdapterHolder.adapter.value?.bluetoothLeScanner
                        // Low-power mode is used only when the setting asks for it; otherwise the
                        // builder's default scan mode applies.
                        val scanSettings = (if (settings.lowPowerScan)
                            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                        else ScanSettings.Builder()).build()
                        // A failure to start, such as a SecurityException thrown at runtime,
                        // closes the flow with that exception, and merge passes it on to the
                        // collector.
                        runCatching { scanner?.startScan(null, scanSettings, callback) }
                            .exceptionOrNull()?.let { close(it) }
                        // Stopping with the same callback instance removes exactly the
                        // registration made above, once the collector cancels or the flow is
                        // closed.
                        awaitClose { scanner?.stopScan(callback) }
                    }
                } catch (e: SecurityException) {
                    emptyFlow()
                }
            },

            // Bluetooth discovery
            if (!settings.modes.contains(ClassicDiscovery)) emptyFlow()
            else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        !PermissionChecker.has(context, Manifest.permission.BLUETOOTH_SCAN)) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                        !PermissionChecker.has(context, Manifest.permission.BLUETOOTH_ADMIN))
            ) {
                emptyFlow()
            } else {
                // Each ACTION_FOUND intent becomes a list of zero or one entry: listOfNotNull
                // drops a null from fromIntent, and a SecurityException yields an empty list.
                callbackFlow(
                    ReceiverRegistrar(
                        BluetoothDevice.ACTION_FOUND,
                        this@ScanRepository,
                        { intent: Intent, receivedAt: Long ->
                            try {
                                listOfNotNull(
                                    fromIntent(
                                        intent,
                                        receivedAt,
                                        settings.referenceMillis,
                                        true,
                                        timeoutMillis,
                                        System.currentTimeMillis(),
                                    )
                                )
                            } catch (e: SecurityException) {
                                emptyList()
                            }
                        },
                        scanCallback,
                        { _: BroadcastReceiver -> }
                    )
                )
            },

            // Wi-Fi scan results
            if (!settings.modes.contains(WifiScan)) emptyFlow()
            else if (!PermissionChecker.has(context, Manifest.permission.ACCESS_WIFI_STATE)
            ) {
                emptyFlow()
            } else {
                // Wi-Fi results need only ACCESS_WIFI_STATE and are produced by WifiScanProducer
                // with the same request and timeout.
                flow(
                    WifiScanProducer(this, request, timeoutMillis)
                )
            }
        )

    /**
     * Returns the cached scan if its timestamp lies within the allowed age of the reference time,
     * otherwise reads the current scan results and returns them under the same condition.
     */
    suspend fun awaitLatest(): CachedScan? {
        val maxAgeMillis = settings.maxAgeMillis
        val startMillis = settings.referenceMillis
        // The cached scan is accepted when it lies within maxAgeMillis on either side of the
        // reference. For example, with reference 10_000 and max age 5_000, a timestamp of 14_000
        // passes, while 16_000 falls through to a fresh read.
        val scan = ScanCacheHolder.cached?.takeIf { scan ->
            abs(scan.timestamp - startMillis) <= maxAgeMillis
        } ?: fetcher.invoke()?.let { results ->
            val timestamp: Long? = results.firstNotNullOfOrNull { WifiScanCompat.timestampMillis(it) }
            if (timestamp != null && results.isNotEmpty()) {
                CachedScan(timestamp, results)
            } else null
        }?.takeIf { scan ->
            abs(scan.timestamp - settings.referenceMillis) <= maxAgeMillis
        }
        return scan
    }
}
