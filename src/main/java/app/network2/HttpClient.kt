package app.network2

import okhttp3.OkHttpClient

/**
 * An OkHttp client that sends [userAgent] (when given) with every request.
 */
open class HttpClient(private val userAgent: String?) {
    val client: OkHttpClient by lazy { OkHttpClient.Builder().also { configureClient(it) }.build() }

    open fun configureClient(builder: OkHttpClient.Builder) {
        val agent = userAgent ?: return
        builder.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("User-Agent", agent).build())
        }
    }
}
