package app.renrorex.models.bases

import android.net.Uri
import app.renrorex.models.interfaces.Item
import app.renrorex.filter.VideoFilters
import lg.UriParser
import garnorix.models.Vimedia

interface BaseVideo : Item {

    val url: String

    val mimeType: String?

    fun isLocal(): Boolean?

    fun isStreamable(): Boolean?

    abstract class BaseVideoHelper {

        companion object {
            val BaseVideo.normalizedName: String?
                get() = Item.ItemHelper.getNormalizedName(this)

            fun BaseVideo.toUri(): Uri {
                return UriParser.parseUri(url)
            }

            fun BaseVideo.toVimedia(): Vimedia {
                val name = name
                // A match from VideoFilters.isAvailable marks the media as audio; everything else
                // is passed on as video.
                val mediaType = if (VideoFilters.isAvailable(this, url)) Vimedia.MediaType.AUDIO else Vimedia.MediaType.VIDEO
                // Only this copy of the URL is trimmed; toUri parses url exactly as stored.
                return Vimedia(
                    url.trim(),
                    name = name,
                    type = mediaType,
                )
            }
        }
    }
}
