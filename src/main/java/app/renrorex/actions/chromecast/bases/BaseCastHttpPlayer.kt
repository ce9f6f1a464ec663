package app.renrorex.actions.chromecast.bases

import androidx.fragment.app.FragmentActivity
import app.cast.CastSessionManager
import app.renrorex.actions.chromecast.CastPlayer
import app.renrorex.cast.devices.Chromecast
import app.renrorex.models.bases.BaseVideo
import cast.CastHttpService
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import garnorix.models.Vimedia
import helpers.MimeTypes
import kotlin.reflect.KClass

/**
 * Casts media the receiver cannot fetch itself: the app serves it from its own HTTP service
 * ([serviceClass]) and the receiver is given that service's URL.
 */
abstract class BaseCastHttpPlayer : CastPlayer() {
    abstract val serviceClass: KClass<out CastHttpService>

    override val launcherClass: KClass<out BaseLauncher> = CastHttpLauncher::class

    open inner class CastHttpLauncher(
        fragment: FragmentActivity, video: BaseVideo,
        media: Vimedia
    ) : CastLauncher(fragment, video, media) {
        /** The URL the service serves the media at, once it has started. */
        protected var servedUrl: String? = null

        /**
         * Binds the service and has it serve the media for the Chromecast; the media load is sent
         * once the service runs. Nothing is cast when the service could not start.
         */
        override fun launch() {
            CastSessionManager(fragment, serviceClass, Chromecast()) { service ->
                servedUrl = service?.url ?: return@CastSessionManager
                super.launch()
            }.launchConnect(media)
        }

        override fun buildMediaInfo(metadata: MediaMetadata): MediaInfo =
            MediaInfo.Builder(servedUrl ?: media.url)
                .setContentType(MimeTypes.getContentType(media.url))
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .build()
    }
}
