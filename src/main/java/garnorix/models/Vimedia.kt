package garnorix.models

import android.net.Uri
import android.os.Parcelable
import app.media5.ExtractorRegistry
import http.putHeader
import kotlinx.parcelize.Parcelize
import media.ExtractResult
import media.RequestHeaders
import media.VrMode
import source.UriSource

@Parcelize
class Vimedia(
    val url: String,
    var referer: String? = null,
    var name: String? = null,
    val filename: String? = null,
    val headers: RequestHeaders = RequestHeaders(),
    val parameters: MutableMap<String, String> = mutableMapOf(),
    val tracks: MutableList<Vitrack> = mutableListOf(),
    private var type: MediaType? = null,
    private val vr: VrMode = VrMode.NONE
) : UriSource,
    Parcelable {

    /**
     * Parcelize restores type through the constructor, so inference only runs when none was given
     * or stored.
     */
    init {
        // Without an explicit type, guess it from the URL
        if (type == null) {
            type = inferType()
        }
    }

    private fun inferType(): MediaType {
        val extractor = ExtractorRegistry.find(url)
        // A URL that no registered extractor claims, or one that isn't audio, is treated as video.
        return if (extractor?.isAudio == true) {
            MediaType.AUDIO
        } else {
            MediaType.VIDEO
        }
    }

    enum class MediaType {
        AUDIO,
        VIDEO
    }

    fun addHeader(name: String, value: String) {
        headers.putHeader(name, value)
    }

    fun toRequest(): ExtractResult {
        return ExtractResult(this)
    }

    /**
     * Identity is the URL alone. Copies that differ in headers, tracks or name compare equal, and
     * a set keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is Vimedia) {
            result = url == other.url
        }
        return result
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "Vimedia(url=$url, referer=$referer, name=$name, filename=$filename, headers=$headers" +
            ", parameters=$parameters, tracks=$tracks, type=$type, vr=$vr)"
    }

    override val uri: Uri
        get() {
            return Uri.parse(url)
        }

    /**
     * An empty string counts as no URL.
     */
    fun hasUrl(): Boolean {
        return url.isNotEmpty()
    }
}
