/*
 * Offers a record action for stations. It is hidden when playlists are restricted or the filters
 * disallow the media URL, and otherwise shown whenever FavoritesManager says the media can be
 * recorded. The base action builds a RecordLauncher from launcherClass, and its launch() hands the
 * station and media to FavoritesManager to record and notify.
 */
package app.renrorex.actions

import videoactions.BaseVideoAction
import app.renrorex.filter.VideoFilters
import app.renrorex.models.Station
import app.renrorex.models.bases.BaseVideo
import app.media.control.FavoritesManager
import app.settings2.PlaylistSettings
import icons.IconDrawables
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import app.renrorex.R.string as PrefKeys
import garnorix.models.Vimedia

class RecordAction : BaseVideoAction() {
    override val launcherClass = RecordLauncher::class
    /**
     * The title string comes from R.string, imported under the PrefKeys alias.
     */
    override val titleRes = PrefKeys.RECORD_TITLE
    override val kind = Kind.RECORD

    override fun getIcon(context: Context) =
        IconDrawables.create(context, CommunityMaterial.Icon3.cmd_record_rec)

    override fun isApplicable(context: Context, video: BaseVideo, media: Vimedia): Boolean {
        // Both vetoes are checked before canRecord, so a restricted or disallowed URL returns
        // false without consulting FavoritesManager.
        when {
            PlaylistSettings.isRestricted() -> return false
            !VideoFilters.isAllowed(video, media.url) -> return false
        }

        return FavoritesManager.canRecord(media)
    }

    inner class RecordLauncher(fragment: FragmentActivity, video: BaseVideo,
                               media: Vimedia) : BaseVideoAction.BaseLauncher(fragment, video,
        media
    ) {
        override fun launch() {
            // Videos that are not a Station are ignored silently, and the explicit cast below
            // depends on this check having passed.
            if (video !is Station) {
                return
            }

            FavoritesManager.recordAndNotify(this, video as Station, media)
        }
    }
}
