/*
 * Offers an audio-playback action for a video and its media. The action is shown only when no cast
 * session is connected and the filters let the media through. It is run by handing the video and
 * media to AudioServiceConnector. The base action builds an AudioLauncher from launcherClass, and
 * its launch() passes the launcher itself along with both values.
 */
package app.renrorex.actions

import videoactions.BaseVideoAction
import casting.CastManager
import app.renrorex.R
import app.renrorex.filter.VideoFilters
import app.renrorex.models.bases.BaseVideo
import app.media.control.AudioServiceConnector
import app.settings2.PlaylistSettings
import icons.IconDrawables
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import garnorix.models.Vimedia

class AudioPlayer : BaseVideoAction() {
    private val iconRes = 2131689473
    override val launcherClass = AudioLauncher::class
    override val titleRes = R.string.action_audio
    override val kind = Kind.AUDIO_PLAYER

    override fun getIcon(context: Context) =
        IconDrawables.create(context, MaterialDesignIconic.Icon.gmi_audio)

    override fun isApplicable(context: Context, video: BaseVideo, media: Vimedia) =
        when {
            CastManager.isConnected() -> false
            PlaylistSettings.isRestricted() -> VideoFilters.isAvailable(video, media.url)
            else -> true
        } && VideoFilters.isVisible(video, media.url)

    inner class AudioLauncher(fragment: FragmentActivity, video: BaseVideo,
                              media: Vimedia) : BaseVideoAction.BaseLauncher(fragment, video,
        media
    ) {
        override fun launch() {
            AudioServiceConnector.play(this, video, media)
        }
    }
}
