/*
 * Shows a bottom sheet titled with the video-actions string that lists the actions applicable to
 * one video and media pair. create stores both values as fragment arguments. onCreate asks
 * VideoActionRegistry for the matching actions and adds one MediaActionItem per action to the
 * adapter. A click runs the chosen action against the current activity and closes the sheet when
 * the action reports success.
 */
package playlist2

import app.video.actions.VideoActionRegistry
import android.os.Bundle
import android.view.View
import app.renrorex.models.bases.BaseVideo
import common.R
import com.afollestad.materialdialogs.MaterialDialog as AppDialog
import com.afollestad.materialdialogs.DialogBehavior as DialogStyle
import com.afollestad.materialdialogs.LayoutMode as SizeMode
import fragmentargs.requireArgs
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import app.dialog2.ItemDialog
import mediaitems.MediaActionItem
import events.AppEvent
import events.EventBus
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as SheetStyle
import videoactions.BaseVideoAction
import garnorix.models.Vimedia

class MediaListDialog : ItemDialog<MediaActionItem>() {
    companion object {
        /**
         * Create new instance of [MediaListDialog]
         */
        fun create(video: BaseVideo, media: Vimedia) = MediaListDialog()
            .apply {
                // Both properties must be set before onCreate reads them, since requireArgs is the
                // only source for video and media.
                this.media = media
                this.video = video
            }
    }

    // region video and vimedia arguments
    internal var video: BaseVideo by requireArgs()
    internal var media: Vimedia by requireArgs()
    // endregion

    override fun getDialogBehavior(): DialogStyle = SheetStyle(SizeMode.WRAP_CONTENT)

    override fun onCreateDialog(savedInstanceState: Bundle?): AppDialog = super.onCreateDialog(savedInstanceState)
        .title(R.string.video_actions, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Items are added in the order findApplicable returns them; an empty result leaves the
        // sheet with only its title.
        VideoActionRegistry.instance.findApplicable(requireContext(), video, media)
            .map(::MediaActionItem)
            .forEach { adapter.add(it) }
    }

    /**
     * Returns false without doing anything when the fragment has no activity; otherwise it always
     * returns true, whether or not the action succeeded.
     */
    override fun onClick(v: View, adapter: IAdapter<*>, item: IItem<*>, position: Int) = activity
        ?.let {
            // The cast also lets the second check use item.action directly; recording and
            // audio-player actions post a notifications request before the action runs.
            if ((item as MediaActionItem).action.kind == BaseVideoAction.Kind.RECORD
                || item.action.kind == BaseVideoAction.Kind.AUDIO_PLAYER) {
                EventBus.post(AppEvent.NOTIFICATIONS_REQUEST)
            }
            // The sheet stays open when perform returns false.
            if (item.perform(it, video, media)) {
                dismissAllowingStateLoss()
            }
            true
        } ?: false
}
