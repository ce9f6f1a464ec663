package app.favorites

import app.renrorex.models.Station
import media.HostParser
import media.ImageScale

data class Favorite(
    val id: Int? = null,
    val audio: Boolean? = null,
    val desktop: Boolean? = null,
    val embed: Boolean? = null,
    val headers: Map<String, String>,
    val host: Boolean? = null,
    val hostParser: String? = null,
    val image: String? = null,
    val imageScale: String? = null,
    val info: String? = null,
    val name: String? = null,
    val referer: String? = null,
    val retries: Int = 0,
    val url: String,
    val userAgent: String? = null,
) {
    fun toStation(): Station = Station(
        audio = audio,
        desktop = desktop,
        embed = embed,
        headers = headers.toMutableMap<String?, String?>(),
        host = host,
        hostParser = try {
            // A null or unknown name leaves the parser null instead of failing the conversion.
            HostParser.valueOf(requireNotNull(hostParser))
        } catch (e: Exception) {
            null
        },
        image = image,
        imageScale = try {
            ImageScale.valueOf(requireNotNull(imageScale))
        } catch (e: Exception) {
            // A null or unknown scale falls back to FIT_CENTER, so a station always gets a scale.
            ImageScale.FIT_CENTER
        },
        info = info,
        name = name,
        referer = referer,
        retries = retries,
        url = url,
        userAgent = userAgent
    )
}
