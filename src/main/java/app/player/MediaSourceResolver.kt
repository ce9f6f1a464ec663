/*
 * Turns a header map into CRLF-joined lines without Range and User-Agent, and returns the first
 * parse result from a registered RTMP parser that accepts the URI.
 */
package app.player

import android.net.Uri
import rtmp.parse.RtmpSource
import rtmp.parse.RtmpUrlParser

object MediaSourceResolver {
    private val blockedHeaders = listOf(
        "Range",
        "User-Agent"
    )

    private val supportedSources = sequenceOf<RtmpUrlParser>(RtmpUrlParser)

    fun formatHeaders(headers: Map<String, String>): String {
        val cleaned = headers.filterKeys { key: String -> key !in blockedHeaders }

        // An empty map, or one holding only blocked keys, yields an empty string.
        return cleaned.map { "${it.key}: ${it.value}" }.joinToString("\r\n")
    }

    fun resolveSource(uri: Uri): RtmpSource.ParseResult? {
        return supportedSources.filter {
            it.isRtmpUri(uri)
        }.mapNotNull {
            it.parseUri(uri)
        }.firstOrNull()
    }
}
