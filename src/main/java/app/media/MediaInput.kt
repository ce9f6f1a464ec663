package app.media

import app.player.FFmpegPlayerOptions
import garnorix.models.Vimedia

/**
 * Input options for reading [media]: its referer and request headers, sent with the HTTP request
 * FFmpeg makes for the input.
 */
fun FFmpegPlayerOptions.addMediaInput(media: Vimedia) {
    val headers = LinkedHashMap<String, String>(media.headers)
    media.referer?.let { headers.putIfAbsent("Referer", it) }
    if (headers.isEmpty()) return
    setOption(1, "headers", headers.entries.joinToString("") { "${it.key}: ${it.value}\r\n" })
}
