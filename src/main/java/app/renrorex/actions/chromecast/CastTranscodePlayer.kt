/*
 * Offers a transcoding cast action while connected. It applies to media that carry request headers
 * or whose network priority is at most 1. Its launcher replaces the MediaInfo with a live MKV
 * stream on the same URL.
 */
package app.renrorex.actions.chromecast

import casting.CastManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.renrorex.R
import app.renrorex.actions.chromecast.bases.BaseCastHttpPlayer
import app.renrorex.cast.services.CastTranscodeService
import app.renrorex.models.bases.BaseVideo
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import media.format.MediaFormats
import garnorix.models.Vimedia

class CastTranscodePlayer : BaseCastHttpPlayer() {
    override val serviceClass = CastTranscodeService::class
    override val launcherClass = TranscodeLauncher::class
    override val titleRes = R.string.action_cast_transcode
    override val kind = Kind.CAST

    override fun isApplicable(
        context: Context, video: BaseVideo, media: Vimedia
    ): Boolean {
        if (!CastManager.isConnected()) return false

        with(media) {
            return when {
                // Any headers make the action applicable without looking at the URL. A priority of
                // 1 also satisfies CastPlayer's check of at least 1, so both actions can appear
                // for non-downloadable media. A priority of 2 with no headers passes only
                // CastPlayer.
                headers.isNotEmpty() -> true
                else -> MediaFormats.INSTANCE.getPriorityIfNetwork(url) <= 1
            }
        }
    }

    inner class TranscodeLauncher(
        fragment: FragmentActivity, video: BaseVideo,
        media: Vimedia
    ) : CastHttpLauncher(fragment, video, media
    ) {
        /**
         * Content type and stream type are fixed here rather than derived from the URL as in
         * CastPlayer.
         */
        override fun buildMediaInfo(metadata: MediaMetadata) =
            MediaInfo.Builder(media.url)
                .setContentType("video/mkv")
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(metadata)
                .build()
    }
}
