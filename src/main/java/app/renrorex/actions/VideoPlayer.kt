/*
 * Offers the in-app video player action and opens PlayerActivity with the video and media as
 * intent extras. Whether it shows depends on cast state, playlist restriction and the filters. The
 * base action builds a VideoLauncher from launcherClass and calls its launch().
 */
package app.renrorex.actions

import videoactions.BaseVideoAction
import app.renrorex.R
import app.renrorex.activities.PlayerActivity
import app.renrorex.filter.VideoFilters
import app.renrorex.models.bases.BaseVideo
import app.intent.extras.IntentExtras
import app.settings2.PlaylistSettings
import icons.IconDrawables
import casting.CastManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import garnorix.models.Vimedia

class VideoPlayer : BaseVideoAction() {
    private val iconRes = 2131689473
    override val launcherClass = VideoLauncher::class
    override val titleRes = R.string.action_play
    override val kind = Kind.PLAYER

    override fun getIcon(context: Context) =
        IconDrawables.create(context, MaterialDesignIconic.Icon.gmi_play)

    override fun isApplicable(context: Context, video: BaseVideo, media: Vimedia) =
        when {
            CastManager.isConnected() -> false
            PlaylistSettings.isRestricted() -> !VideoFilters.isAvailable(video, media.url)
            else -> true
        } && VideoFilters.isVisible(video, media.url)

    inner class VideoLauncher(fragment: FragmentActivity, video: BaseVideo,
                              media: Vimedia) : BaseVideoAction.BaseLauncher(fragment, video,
        media
    ) {
        override fun launch() {
            // Any BaseVideo is accepted here without a type check, and it goes under the "video"
            // key next to "media".
            val intent = IntentExtras.prepare(Intent(this, PlayerActivity::class.java))
            IntentExtras.put(intent, "media" to media)
            IntentExtras.put(intent, "video" to video)

            startActivity(intent)
        }
    }
}
