/*
 * Builds an ExtractResult of media entries from a JSON player config for one page. parseMedia
 * tries the playlist entries first and falls back to the whole config; each entry contributes
 * either its sources array or itself through createMedia. URLs are resolved against pageUrl, RTMP
 * addresses become an RtmpOptions string, and a captions track becomes a subtitle.
 */
package app.sources

import app.platform.StringUtils
import garnorix.models.ExtractResult
import rtmp.RtmpOptions
import app.util.addTrack
import app.util.encodeUrl
import app.util.jsonObjects
import app.util.jsonObjectsOrNull
import util.mapSafely
import app.util.normalizeUrl
import app.util.requireAllNotEmpty
import org.json.JSONArray
import org.json.JSONObject
import garnorix.models.Vimedia
import garnorix.models.Vitrack

class JsonMediaParser constructor(private val pageUrl: String, private val config: JSONObject) {
    
    /**
     * The secure token is read from the rtmp sub-object when present, otherwise from the top-level
     * config.
     */
    private fun getRtmpConfig(): JSONObject {
        return config.optJSONObject("rtmp") ?: config
    }

    /**
     * An array yields its first element, a string yields itself, and a missing key or any other
     * type, numbers included, yields def; for example {"file":["a.flv","b.flv"]} gives a.flv.
     */
    private fun readString(json: JSONObject, name: String, def: String? = null): String? {
        val value = json.opt(name)

        return when (value) {
            is JSONArray -> value.optString(0, def)
            is String -> value
            else -> def
        }
    }

    /**
     * The config parameter here and in the methods below shadows the constructor's config;
     * getConfig reaches the constructor one.
     */
    fun addSources(result: ExtractResult, config: JSONObject) {
        config.getJSONArray("sources")
            .jsonObjects()
            .mapSafely(::createMedia)
            .forEach(result::add)
    }

    fun getFileUrl(config: JSONObject, add_flv: Boolean): String? {
        val file = readString(config, "file")
        val result = encodeUrl(normalizeUrl(file), pageUrl)
        
        if (!add_flv) {
            return result
        }

        return StringUtils.appendIfMissing(result, ".flv")
    }

    fun getConfig(): JSONObject {
        return config
    }

    fun parseMedia(): ExtractResult {
        val playlist = getPlaylist()
        var result: ExtractResult? = null

        if (playlist != null)
            result = parsePlaylist(playlist)

        // A missing or empty playlist, or one from which no entry yields a result, falls back to
        // parsing the whole config as a single entry.
        return result ?: getMediaFromObject(getConfig())
    }

    fun parsePlaylist(playlist: JSONArray): ExtractResult? {
        return playlist
            .jsonObjects()
            .mapSafely(::getMediaFromObject)
            .firstOrNull()
    }

    fun getMediaFromObject(config: JSONObject): ExtractResult {
        val result = ExtractResult()

        if (config.has("sources")) {
            addSources(result, config)
        } else {
            val media = createMedia(config)
            result.add(media)
        }

        return result
    }

    fun createMedia(config: JSONObject): Vimedia {
        // The address comes from streamer when that key exists, else from file.
        val streamer = readString(config, if (!config.has("streamer")) "file" else "streamer")
        var url = encodeUrl(normalizeUrl(streamer), pageUrl)

        // A URL starting with rtmp is replaced by the options string carrying file, streamer, page
        // URL, player URL and token.
        if (StringUtils.startsWith(url, "rtmp")) 
            url = buildRtmpOptions(config).toString()

        val media = Vimedia(url, pageUrl)
        media.name = config.optString("label")

        getSubtitleUrl(config)?.let {
            media.tracks.addTrack(it, Vitrack.TrackType.SUBTITLE)
        }

        return media
    }

    fun getPlaylist(): JSONArray? {
        return getConfig().optJSONArray("playlist")
    }

    fun buildRtmpOptions(config: JSONObject): RtmpOptions {
        val url = getFileUrl(config, true)
        val swf = getFlashPlayerUrl()
        val streamer = getStreamer(config)
        val securetoken = getSecureToken()

        // A null url or streamer becomes an empty string here, so requireAllNotEmpty checks both.
        requireAllNotEmpty(url.orEmpty(), streamer.orEmpty())

        val result = RtmpOptions()

        if (url != null)
            result.addValue(url)

        // With a streamer, it follows the file URL as a second value and the file URL is also
        // passed as playpath.
        if (streamer != null) {
            result.addValue(streamer)
            result.addOption("playpath", url)
        }

        result.addOption("pageUrl", getPageUrl())
        result.addOption("swfUrl", swf)
        result.addOption("token", securetoken)
        result.finish()

        return result
    }

    fun getSecureToken(): String? {
        val config = getRtmpConfig()
        return readString(config, "securetoken")
    }

    fun getStreamer(config: JSONObject): String? {
        return readString(config, "streamer")
    }

    fun getSubtitleUrl(config: JSONObject): String? {
        // Tracks on the entry win; only when that key is absent are the top-level tracks used, and
        // a non-array value gives no subtitle.
        var value = config.opt("tracks")
        if (value == null)
            value = getConfig().opt("tracks")

        val tracks = when (value) {
            is JSONArray -> value
            else -> null
        }

        if (tracks == null)
            return null

        return tracks
            .jsonObjectsOrNull()
            .asSequence()
            .mapNotNull(::getCaptionUrl)
            .firstOrNull()
    }

    fun getCaptionUrl(config: JSONObject): String? {
        val url = readString(config, "file") ?: return null
        val kind = readString(config, "kind") ?: return null

        // Only a track whose kind matches captions is used; its file goes through encodeUrl
        // without normalizeUrl, unlike the media URL.
        if (StringUtils.equals(kind, "captions", true))
            return encodeUrl(url, pageUrl)

        return null
    }

    fun getFlashPlayerUrl(): String? {
        // An empty or absent flashplayer falls back to the first modes entry of type flash with a
        // non-empty src.
        return getConfig()?.optString("flashplayer")?.takeIf { it.isNotEmpty() } ?: getFlashModeUrl()
    }

    fun getFlashSourceUrl(config: JSONObject): String? {
        val src = readString(config, "src")
        val type = readString(config, "type")

        if (!src.isNullOrEmpty() && type == "flash")
            return encodeUrl(src, pageUrl)

        return null
    }

    fun getFlashModeUrl(): String? {
        return getConfig()
            ?.optJSONArray("modes")
            ?.jsonObjectsOrNull()
            ?.asSequence()
            ?.mapSafely(::getFlashSourceUrl)
            ?.firstOrNull()
    }

    fun getPageUrl(): String {
        return pageUrl
    }

    override fun toString(): String {
        return getConfig().toString()
    }
}
