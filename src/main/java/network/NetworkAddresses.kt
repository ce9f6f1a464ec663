package network

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/** The address this device is reached at on its network. */
object NetworkAddresses {
    /**
     * The IPv4 address of the first interface that is up and not loopback (the Wi-Fi or
     * Ethernet address a receiver on the LAN can reach); the loopback address when there is none.
     */
    fun localAddress(): String? {
        val interfaces = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        val address = interfaces
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
        return (address ?: InetAddress.getLoopbackAddress()).hostAddress
    }
}
