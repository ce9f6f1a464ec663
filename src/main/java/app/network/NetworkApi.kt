package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import app.db.expand.BoolTriple
import app.flow3.NetworkStateHolder

/** The ConnectivityManager calls of app.flow3.ConnectivityTracker. */
@SuppressLint("MissingPermission")
class NetworkApi(val manager: ConnectivityManager?) {
    fun currentNetwork(): Network? = manager?.activeNetwork

    fun allNetworks(): List<Network> = manager?.allNetworks.orEmpty().toList()

    @Suppress("DEPRECATION")
    fun networkInfo(network: Network): NetworkInfo? = manager?.getNetworkInfo(network)

    /** Wi-Fi transport, cellular transport, internet capability of the network; null without its capabilities. */
    fun evaluate(network: Network?): BoolTriple? {
        val capabilities = network?.let { manager?.getNetworkCapabilities(it) } ?: return null
        return BoolTriple(
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
        )
    }

    fun register(request: NetworkRequest, callback: NetworkStateHolder) {
        manager?.registerNetworkCallback(request, callback.callback)
    }

    /** Tolerates a callback that was never registered. */
    fun unregister(callback: NetworkStateHolder) {
        runCatching { manager?.unregisterNetworkCallback(callback.callback) }
    }
}
