/*
 * Reports whether the device has a usable network connection and exposes per-transport network
 * flows and Wi-Fi details. connectionType and getWifiInfo both rely on resolveNetwork, which picks
 * a network and has NetworkApi.evaluate turn it into a BoolTriple; the third flag drives
 * connectionType and the first drives getWifiInfo. observeCellular, observeVpn and observeWifi
 * each build a NetworkRequest and wrap the shared observeNetworks flow. That flow registers a
 * NetworkStateHolder callback for as long as it is collected and unregisters it when collection
 * ends.
 */
package app.flow3

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import app.config.Log
import app.config.PermissionChecker
import app.connection.ConnectionProvider
import app.date.DateFormats
import app.db.expand.AbstractExpandBase
import app.db.expand.BoolTriple
import app.db.expand.EmptyValue
import app.db.state.DefaultState
import app.db.state.NullState
import app.db2.Mode
import model.Interval
import app.jobs.ConnectedJob
import app.jobs.ExpandBaseContract
import app.jobs.IdleJob
import app.mapping.DefaultMapping
import app.network.NetworkApi
import core.ResourceStrings
import app.status.Duration
import app.wifi.WifiState
import java.net.NetworkInterface
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The constructor lambdas are called again on every use, so each result reflects the current
 * state. When hideBssid is true, getWifiInfo leaves the BSSID out.
 */
class ConnectivityTracker(
    private val context: Context,
    private val isNetworkReady: () -> Boolean,
    private val isLocationEnabled: () -> Boolean,
    private val connectivity: NetworkApi,
    private val hideBssid: Boolean,
) : ConnectionProvider {
    /**
     * Atomic so it can be read and written from several threads without locking; clearStarted
     * resets it to false.
     */
    private val started = AtomicBoolean(false)
    /**
     * Resolved once, on first use, from the application context; a failure or a non-WifiManager
     * service becomes null, and getWifiInfo then returns null.
     */
    private val wifiManager by lazy {
        runCatching {
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        }.getOrNull()
    }
    /**
     * replay = 1 means a new collector gets the most recently emitted value straight away.
     */
    private val events = MutableSharedFlow<ExpandBaseContract>(replay = 1)
    private val isActiveNetworkSupported = SdkAtLeast23.instance
    private val isNetworkApiAvailable = AlwaysTrue.instance

    // -----------------------------------------------------------
    // Connection type detection
    // -----------------------------------------------------------
    override fun connectionType(): Duration {
        // Nullable Boolean: the interface-scan branch gives true or null, and null maps to
        // Unknown.
        val result = if (!isNetworkApiAvailable()) {
            // Fall back to scanning the network interfaces by name
            val interfaces = runCatching { Collections.list(NetworkInterface.getNetworkInterfaces()) }
                .getOrElse { emptyList() }
            // Matches an interface that is up and whose name contains any of the three resource
            // strings; let { true } turns a match into true and no match into null, never false.
            interfaces.firstOrNull { nif ->
                nif.isUp && (
                    nif.name.contains(ResourceStrings.getString("project")) ||
                        nif.name.contains(ResourceStrings.getString("project_id")) ||
                        nif.name.contains(ResourceStrings.getString("recognized"))
                    )
            }?.let { true }
        } else {
            // Comparing with true turns a null triple into false, so this branch always yields
            // Connected or Disconnected.
            resolveNetwork()?.third == true
        }
        return when (result) {
            true -> Duration.Connected
            false -> Duration.Disconnected
            else -> Duration.Unknown
        }
    }

    fun resolveNetwork(): BoolTriple? {
        // On API 23 and later the current network is requested directly; a thrown error is logged
        // and treated as no network.
        val activeNetwork: Network? = if (isActiveNetworkSupported()) {
            runCatching { connectivity.currentNetwork() }
                .onFailure { Log.report(exception = it) }
                .getOrNull()
        } else if (!isNetworkApiAvailable()) {
            null
        } else {
            // First network that reports itself as connected
            connectivity.allNetworks().firstOrNull { network ->
                runCatching {
                    // A failure for one network counts as not connected, so the scan continues to
                    // the remaining networks.
                    connectivity.networkInfo(network)?.isConnected == true
                }.onFailure { Log.report(exception = it) }.getOrDefault(defaultValue = false)
            }
        }
        // evaluate may receive null when no network was found.
        return connectivity.evaluate(network = activeNetwork)
    }

    // -----------------------------------------------------------
    // Callback-based network observation
    // -----------------------------------------------------------
    @SuppressLint("MissingPermission")
    fun observeNetworks(
        request: NetworkRequest,
        callbackState: DefaultState,
        defaultExpandBases: AbstractExpandBase,
    ): Flow<ExpandBaseContract> = if (isNetworkApiAvailable() && isNetworkReady()) {
        // The holder receives the producer scope as tracker, so its callbacks can send values into
        // this flow.
        callbackFlow {
            val state =
                NetworkStateHolder(
                    callbackState = callbackState,
                    defaultExpandBases = defaultExpandBases,
                    tracker = this,
                )

            try {
                connectivity.register(request = request, callback = state)
            } catch (error: Throwable) {
                // A failed registration closes the flow with the error
                close(error)
            }

            // Suspends until the collector cancels or the flow is closed, including after a failed
            // registration, and then unregisters the callback.
            awaitClose {
                connectivity.unregister(callback = state)
            }
        }
    } else {
        // When the API is unavailable or the network is not ready, collectors complete at once
        // with no values.
        emptyFlow<ExpandBaseContract>()
    }

    // -----------------------------------------------------------
    // Cellular — network callback flow with internet capability
    // -----------------------------------------------------------
    fun observeCellular(): CellularObserver = CellularObserver(
        flow = observeNetworks(
            request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callbackState = NullState,
            defaultExpandBases = EmptyValue.INSTANCE,
        ).buffer(capacity = DEFAULT_BUFFERED_CAPACITY),
    )

    // -----------------------------------------------------------
    // VPN — network callback flow with internet capability,
    //       NOT_VPN capability removed
    // -----------------------------------------------------------
    fun observeVpn(): VpnObserver = VpnObserver(
        flow = observeNetworks(
            request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callbackState = DefaultMapping,
            defaultExpandBases = IdleJob,
        ).buffer(capacity = DEFAULT_BUFFERED_CAPACITY),
    )

    // -----------------------------------------------------------
    // WiFi — network callback flow with internet capability
    // -----------------------------------------------------------
    fun observeWifi(): WifiObserver = WifiObserver(
        flow = observeNetworks(
            request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callbackState = WifiState,
            defaultExpandBases = ConnectedJob,
        ).buffer(capacity = DEFAULT_BUFFERED_CAPACITY),
    )

    /**
     * Returns null if location is off, fine-location permission is missing, no Wi-Fi transport is
     * found, or connection info cannot be read; the permission checks run before any system query.
     */
    @SuppressLint("MissingPermission")
    fun getWifiInfo(mode: Mode): Interval? {
        if (!isLocationEnabled()) return null
        if (!PermissionChecker.has(context = context, permission = "android.permission.ACCESS_FINE_LOCATION")) return null
        val hasWifiTransport = if (isNetworkApiAvailable()) {
            resolveNetwork()?.first == true
        } else {
            hasConnectedTransport(transportType = ConnectivityManager.TYPE_WIFI)
        }
        if (!hasWifiTransport) return null
        val info = runCatching { wifiManager?.connectionInfo }
            .onFailure { Log.report(exception = it) }
            .getOrNull() ?: return null
        // Two separate clock reads, so dateMs and nowMs can differ by a few milliseconds.
        val dateMs = System.currentTimeMillis()
        val nowMs = System.currentTimeMillis()
        // The first argument is always 0L and the sixth is always false; the BSSID slot is null
        // whenever hideBssid is set.
        return Interval(
            0L,
            "operating",
            nowMs,
            if (hideBssid) null else info.bssid,
            info.ssid,
            dateMs,
            DateFormats.formatDate(nowMs),
            false,
            mode,
        )
    }

    /**
     * Matches on the legacy type constant, such as TYPE_WIFI; a null manager gives an empty list
     * and so false, and a thrown error is logged and also gives false.
     */
    fun hasConnectedTransport(transportType: Int): Boolean = runCatching {
        @Suppress("DEPRECATION")
        connectivity.manager?.allNetworkInfo.orEmpty().any {
            it.isConnected && it.type == transportType
        }
    }.onFailure { Log.report(exception = it) }.getOrDefault(defaultValue = false)

    /**
     * With replay 1 and the default overflow policy, emit returns at once when there are no
     * subscribers but can suspend while a subscriber lags behind.
     */
    private suspend fun emitEvent(value: ExpandBaseContract) {
        events.emit(value = value)
    }

    private companion object {
        /**
         * Used by each observe method, so one value can wait between the callback producer and a
         * slower collector.
         */
        val DEFAULT_BUFFERED_CAPACITY: Int = 1
    }

    private object SdkAtLeast23 : Function0<Boolean> {
        val instance: Function0<Boolean> = SdkAtLeast23
        /**
         * Build.VERSION_CODES.M is API level 23.
         */
        override fun invoke(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    private object AlwaysTrue : Function0<Boolean> {
        val instance: Function0<Boolean> = AlwaysTrue
        /**
         * Makes every isNetworkApiAvailable check true, so the fallback branches are not taken.
         */
        override fun invoke(): Boolean = true
    }

    private fun clearStarted() {
        started.set(false)
    }
}
