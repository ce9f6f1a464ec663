/*
 * Builds a new OkHttp client on every call: it adds a HostHeaderInterceptor for the current
 * hostProvider value, passes config initialDelay, maxDelay and backoff in milliseconds to the
 * builder, wraps the default ProxySelector in ProxyResolver, and then lets
 * owner.builderConfigurator adjust the builder before build.
 */
package app.renrorex.network

import app.http.HostHeaderInterceptor
import app.sensing.ProxyResolver
import java.net.ProxySelector
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpClientFactory(
    val owner: NetworkOwner,
) : () -> Any? {
    operator override fun invoke(): Any? {
        return OkHttpClient()
            .newBuilder()
            .a(HostHeaderInterceptor(owner.hostProvider.invoke() as String))
            .O(
                owner.config.initialDelay,
                TimeUnit.MILLISECONDS,
            )
            .d0(
                owner.config.maxDelay,
                TimeUnit.MILLISECONDS,
            )
            .e(
                owner.config.backoff,
                TimeUnit.MILLISECONDS,
            )
            .proxySelector(ProxyResolver(ProxySelector.getDefault()))
            .let(owner.builderConfigurator)
            .build()
    }
}
