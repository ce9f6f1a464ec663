/*
 * Lets OkHttp answer HTTP authentication challenges by asking the process-wide
 * java.net.Authenticator for credentials. Challenges are tried in order and non-Basic ones are
 * skipped. A 407 response makes the request as PROXY, using the proxy's host and port, and any
 * other code uses SERVER with the URL's host and port. The first challenge that yields credentials
 * produces a copy of the request with the matching header. When no challenge does, null is
 * returned, so OkHttp gets no request to retry.
 */
package net.lantatia

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy

/**
 * Answers Basic challenges from servers and proxies with credentials
 * obtained from [java.net.Authenticator].
 */
class ProxyAuthenticator(
    private val dns: okhttp3.Dns = okhttp3.Dns.SYSTEM
) : okhttp3.Authenticator {

    override fun authenticate(route: okhttp3.Route?, response: okhttp3.Response): okhttp3.Request? {
        val challenges = response.challenges()
        val request = response.request
        val url = request.url
        // Only 407 counts as a proxy challenge. Any other status, for example 401, is handled as a
        // server challenge.
        val isProxyResponse = response.code == 407
        // With no route, the request is treated as a direct connection.
        val proxy = route?.proxy ?: Proxy.NO_PROXY

        for (challenge in challenges) {
            if (!"Basic".equals(challenge.scheme, ignoreCase = true)) continue

            // The route's own Dns is preferred, and the constructor's resolver is used only when
            // there is no route address.
            val resolver = route?.address?.dns ?: dns

            // Ask the system-wide authenticator for credentials for this challenge.
            val auth: PasswordAuthentication? = if (isProxyResponse) {
                // For proxy challenges, the host name and port come from the proxy's socket
                // address, not from the request URL.
                val addr = proxy.address() as InetSocketAddress
                @Suppress("DEPRECATION")
                java.net.Authenticator.requestPasswordAuthentication(
                    addr.hostName,
                    resolveProxyAddress(proxy, url, resolver),
                    addr.port,
                    url.scheme,
                    challenge.realm,
                    challenge.scheme,
                    url.toUrl(),
                    java.net.Authenticator.RequestorType.PROXY
                )
            } else {
                @Suppress("DEPRECATION")
                java.net.Authenticator.requestPasswordAuthentication(
                    url.host,
                    resolveProxyAddress(proxy, url, resolver),
                    url.port,
                    url.scheme,
                    challenge.realm,
                    challenge.scheme,
                    url.toUrl(),
                    java.net.Authenticator.RequestorType.SERVER
                )
            }

            // A null answer from the authenticator moves on to the next challenge.
            if (auth != null) {
                val credentialHeader = if (isProxyResponse) {
                    "Proxy-Authorization"
                } else {
                    "Authorization"
                }
                // The user name and password are encoded with the charset the challenge declares.
                val credential = okhttp3.Credentials.basic(
                    auth.userName,
                    String(auth.password),
                    challenge.charset
                )
                // header() replaces any existing value of that header on the copied request.
                return request.newBuilder().header(credentialHeader, credential).build()
            }
        }

        return null
    }

    private fun resolveProxyAddress(
        proxy: Proxy,
        url: okhttp3.HttpUrl,
        resolver: okhttp3.Dns
    ): InetAddress? = when (proxy.type()) {
        // For a direct connection this is the first address the target host resolves to. Otherwise
        // it is the proxy's own address, which InetSocketAddress returns as null when unresolved.
        Proxy.Type.DIRECT -> resolver.lookup(url.host).first()
        else -> (proxy.address() as InetSocketAddress).address
    }
}
