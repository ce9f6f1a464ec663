/*
 * Decides whether a station URL points at an HTML page rather than a playable stream. A URL with a
 * registered extractor gives false, and one MediaResolver resolves without throwing gives true.
 * Otherwise a GET request, carrying the station's referer and user agent, decides by its response
 * content type.
 */
package app.stream2

import app.renrorex.models.Station
import app.network2.HttpClient
import app.media5.ExtractorRegistry
import app.util.await
import resolver.MediaResolver
import okhttp3.Request
import intercept.TextTarget

class StreamChecker(private val station: Station) {
    private fun getStreamUrl(): String = station.url
    /**
     * A null or empty station user agent falls back to TextTarget's default.
     */
    private fun getUserAgent(): String = station.userAgent?.takeIf { it.isNotEmpty() } ?: TextTarget.defaultUserAgent()
    /**
     * An empty referer counts as absent, so no Referer header is added.
     */
    private fun getReferer(): String? = station.referer?.takeIf { it.isNotEmpty() }
    private fun buildRequest(): Request {
        val builder = Request.Builder()
            .get()
            .url(getStreamUrl())
        getReferer()?.let { builder.addHeader("Referer", it) }
        return builder.build()
    }

    suspend fun checkHtmlStream(): Boolean {
        try {
            // A matching extractor gives false before any resolving or network call.
            if (ExtractorRegistry.find(station.url) != null) return false

            // Check whether a registered resolver accepts the URL
            var isReachable = false
            // Any exception from resolve counts as not resolvable and moves on to the header
            // check.
            try {
                MediaResolver.resolve(getStreamUrl())
                isReachable = true
            } catch (e: Exception) {
                isReachable = false
            }
            if (isReachable) return true

            // Check mime-type from headers
            val request = buildRequest()
            val client = HttpClient(getUserAgent())
            val response = client.client.newCall(request).await()
            // "text/html; charset=utf-8" has subtype "html" and gives true; "audio/mpeg" gives
            // false, as does a missing body or content type.
            val mimeType = response.body?.contentType()?.subtype
            return mimeType?.contains("html", true) == true
        } catch (e: Exception) {
            return false
        }
    }
}
