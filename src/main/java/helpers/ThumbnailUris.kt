package helpers

import android.net.Uri
import app.renrorex.models.bases.BaseVideo

object ThumbnailUris {
    /**
     * The video's image (what its getMimeType() gives: Station and Video return their image).
     */
    fun getThumbnailUri(video: BaseVideo): Uri = Uri.parse(video.getMimeType().orEmpty())
}
