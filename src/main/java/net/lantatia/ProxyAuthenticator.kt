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
    private val dns: vf.q_2 = vf.q_2.b
) : vf.b_2 {

    /**
     * Returns a copy of the request with a Basic credential header, or null when no Basic
     * challenge yields credentials, which stops the retry.
     */
    override fun a(route: vf.G_2?, response: vf.E_2): vf.C_2? {
        val challenges = response.m()
        val request = response.B()
        val url = request.k()
        // A 407 status marks a proxy challenge, answered with Proxy-Authorization; any other
        // status is treated as a server challenge.
        val isProxyResponse = response.n() == 407
        val proxy = route?.b() ?: Proxy.NO_PROXY

        for (challenge in challenges) {
            // Only Basic challenges are answered; any other scheme is skipped without asking for
            // credentials.
            if (!"Basic".equals(challenge.c(), ignoreCase = true)) continue

            // The route's own resolver is preferred, so the address passed to the authenticator
            // matches the one the connection used.
            val resolver = route?.a()?.c() ?: dns

            // Ask the system-wide authenticator for credentials for this challenge.
            val auth: PasswordAuthentication? = if (isProxyResponse) {
                // A 407 through a direct route would fail this cast, since Proxy.NO_PROXY has no
                // address.
                val addr = proxy.address() as InetSocketAddress
                @Suppress("DEPRECATION")
                java.net.Authenticator.requestPasswordAuthentication(
                    addr.hostName,
                    resolveProxyAddress(proxy, url, resolver),
                    addr.port,
                    url.s(),
                    challenge.b(),
                    challenge.c(),
                    url.u(),
                    java.net.Authenticator.RequestorType.PROXY
                )
            } else {
                @Suppress("DEPRECATION")
                java.net.Authenticator.requestPasswordAuthentication(
                    url.i(),
                    resolveProxyAddress(proxy, url, resolver),
                    url.o(),
                    url.s(),
                    challenge.b(),
                    challenge.c(),
                    url.u(),
                    java.net.Authenticator.RequestorType.SERVER
                )
            }

            if (auth != null) {
                val credentialHeader = if (isProxyResponse) {
                    "Proxy-Authorization"
                } else {
                    "Authorization"
                }
                val credential = vf.o_2.a(
                    auth.userName,
                    String(auth.password),
                    challenge.a()
                )
                // The first challenge that yields credentials wins; later challenges are not
                // tried.
                return request.i().h(credentialHeader, credential).b()
            }
        }

        return null
    }

    private fun resolveProxyAddress(
        proxy: Proxy,
        url: vf.v_2,
        resolver: vf.q_2
    ): InetAddress? = when (proxy.type()) {
        // For a direct connection the address is the first one the resolver gives for the URL
        // host; it throws if the resolver gives none.
        Proxy.Type.DIRECT -> resolver.a(url.i()).first()
        else -> (proxy.address() as InetSocketAddress).address
    }
}
