/*
 * Casts a network stream directly. It is applicable only while connected, for media that are not
 * downloadable and whose network priority from MediaFormats is at least 1. The launcher builds
 * metadata, wraps it in a MediaInfo for the media URL and hands it to CastManager.loadMedia. In
 * the load callback it starts the intent from CastManager.buildIntent. Both builders are open, so
 * subclasses can replace either step.
 */
package app.renrorex.actions.chromecast

import videoactions.BaseVideoAction
import casting.CastManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.renrorex.R
import app.renrorex.models.bases.BaseVideo
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import helpers.MimeTypes
import helpers.ThumbnailUris
import icons.IconDrawables
import media.format.MediaFormats
import media.format.StreamingFormats
import garnorix.models.Vimedia

open class CastPlayer : BaseVideoAction() {
    /**
     * The explicit type widens the inferred KClass<CastLauncher> so that overriding classes can
     * name any BaseLauncher subclass.
     */
    override val launcherClass: kotlin.reflect.KClass<out BaseLauncher> = CastLauncher::class
    override val titleRes = R.string.action_cast
    override val kind = Kind.CAST

    override fun getIcon(context: Context) =
        IconDrawables.create(context, MaterialDesignIconic.Icon.gmi_cast)

    override fun isApplicable(context: Context, video: BaseVideo, media: Vimedia) =
        CastManager.isConnected() && !media.isDownloadable && MediaFormats.INSTANCE.getPriorityIfNetwork(media.url) >= 1

    open inner class CastLauncher(
        fragment: FragmentActivity, video: BaseVideo,
        media: Vimedia
    ) : BaseVideoAction.BaseLauncher(
        fragment, video,
        media
    ) {
        /**
         * Both properties are getters, so their calls run again on each access. launchIntent is
         * built only when the load callback fires.
         */
        private val launchIntent
            get() = CastManager.buildIntent(this)

        /**
         * Supplies ThumbnailUris.getThumbnailUri(video) as the image added in buildMetadata.
         */
        private val streamUri
            get() = ThumbnailUris.getThumbnailUri(video)

        override fun launch() {
            val metadata = buildMetadata()
            val mediaInfo = buildMediaInfo(metadata)

            CastManager.loadMedia(mediaInfo) {
                startIntent(launchIntent, true)
            }
        }

        protected open fun buildMediaInfo(metadata: MediaMetadata): MediaInfo {
            val url = media.url

            // Content type and stream type are both derived from the same URL string, through
            // MimeTypes and StreamingFormats respectively.
            return MediaInfo.Builder(url)
                .setContentType(MimeTypes.getContentType(url))
                .setStreamType(StreamingFormats.INSTANCE.getPriority(url))
                .setMetadata(metadata)
                .build()
        }

        protected open fun buildMetadata(): MediaMetadata {
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)

            metadata.addImage(
                WebImage(streamUri)
            )

            metadata.putString(MediaMetadata.KEY_STUDIO, "")
            // When video.name is null, the subtitle falls back to video.url.
            metadata.putString(MediaMetadata.KEY_SUBTITLE, video.name ?: video.url)
            metadata.putString(MediaMetadata.KEY_TITLE, getString(R.string.title_cast))

            return metadata
        }
    }
}
