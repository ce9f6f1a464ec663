/*
 * Offers an embedded-player action that appears only when the filters report the media URL as
 * blocked. It opens EmbedActivity with the media and the station. The base action builds an
 * EmbedLauncher from launcherClass and calls launch(), which passes both values through
 * IntentExtras.
 */
package app.renrorex.actions

import videoactions.BaseVideoAction
import app.renrorex.R
import app.renrorex.activities.EmbedActivity
import app.renrorex.filter.VideoFilters
import app.renrorex.models.Station
import app.renrorex.models.bases.BaseVideo
import app.intent.extras.IntentExtras
import icons.IconDrawables
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import garnorix.models.Vimedia

class EmbedPlayer : BaseVideoAction() {
    override val launcherClass = EmbedLauncher::class
    override val titleRes = R.string.action_embed
    override val kind = Kind.PLAYER

    override fun getIcon(context: Context) =
        IconDrawables.create(context, FontAwesome.Icon.faw_video)

    override fun isApplicable(context: Context, video: BaseVideo, media: Vimedia) =
        VideoFilters.isBlocked(video, media.url)

    inner class EmbedLauncher(fragment: FragmentActivity, video: BaseVideo,
                              media: Vimedia) : BaseVideoAction.BaseLauncher(fragment, video,
        media
    ) {
        override fun launch() {
            // Only Station videos can be embedded, so any other video makes launch() return
            // without starting anything. The safe cast also gives the typed station for the extra.
            val station = video as? Station ?: return

            val intent = IntentExtras.prepare(Intent(this, EmbedActivity::class.java))
            // The extras go under the keys "media" and "station", and whatever reads this intent
            // has to use these same keys.
            IntentExtras.put(intent, "media" to media)
            IntentExtras.put(intent, "station" to station)

            startActivity(intent)
        }
    }
}
