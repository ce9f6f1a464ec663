package clients

import app.network2.HttpClient
import app.renrorex.models.Station
import java.io.IOException
import okhttp3.Request

/**
 * How a station's pages are requested: its user agent, referer and extra headers.
 */
class ClientOptions(
    val userAgent: String?,
    val referer: String?,
    val headers: Map<String?, String?>
)

fun Station.clientOptions() = ClientOptions(resolveUserAgent(), referer, headers)

/**
 * Fetches a station's pages with the station's own request options.
 */
class MediaClient(private val options: ClientOptions) : HttpClient(options.userAgent) {

    /**
     * The text of the page at [url]; an HTTP error status fails with an [IOException].
     */
    fun fetch(url: String): String {
        val builder = Request.Builder().url(url)
        options.referer?.takeIf { it.isNotEmpty() }?.let { builder.header("Referer", it) }
        for ((key, value) in options.headers) if (key != null && value != null) builder.header(key, value)
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            return response.body?.string().orEmpty()
        }
    }
}
