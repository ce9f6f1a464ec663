/*
 * Lists the audio tracks of an IMediaPlayer and reports the chosen track together with its
 * position in the full track list. The companion functions set tracks and the callback before
 * showing the fragment, because onCreateDialog reads tracks to build the labels. Both are plain
 * properties, not fragment arguments, so a fragment rebuilt by the framework starts with null
 * tracks and no callback.
 */
package app.player.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import app.renrorex.R
import extensions.showSupportFragment

class TrackSelectDialog : DialogFragment() {
    private val unknownLabel by lazy { getString(R.string.unknown) }

    var tracks: List<ITrackInfo>? = null
    var onTrackSelected: ((ITrackInfo, Int) -> Unit)? = null

    companion object {
        fun create(activity: FragmentActivity, player: IMediaPlayer, listener: ((ITrackInfo, Int) -> Unit)?): TrackSelectDialog? {
            val info = player.trackInfo
            // Returns null and shows nothing when the player has no track info.
            return info?.let { createWithTracks(activity, it, listener) }
        }

        fun createWithTracks(
            activity: FragmentActivity,
            tracks: Array<ITrackInfo>,
            listener: ((ITrackInfo, Int) -> Unit)?,
        ): TrackSelectDialog {
            val dialog = TrackSelectDialog()
            dialog.onTrackSelected = listener
            dialog.tracks = tracks.toList()
            dialog.showSupportFragment(activity)
            return dialog
        }
    }

    private fun getAudioTracks(): List<ITrackInfo>? =
        tracks?.filter { it.trackType == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO }

    private fun getAudioLabels(): List<String> =
        getAudioTracks()?.map { formatTrackLabel(it) } ?: emptyList()

    private fun formatTrackLabel(track: ITrackInfo): String {
        val format = track.format
        // A missing language falls back to the localized unknown string; language and codec are
        // upper-cased and the sample rate is used as given.
        val languageName = track.language?.uppercase() ?: unknownLabel
        val codecName = format.getString("ijk-codec-name-ui").uppercase()
        val sampleRate = format.getString("ijk-sample-rate-ui")
        return "$languageName ($codecName, $sampleRate)"
    }

    private fun selectTrack(index: Int) {
        // Without a callback the selection is ignored.
        if (onTrackSelected == null) return

        // The list index counts audio tracks only, so it is resolved through the same filter; for
        // tracks [video, audio, audio], picking the second label gives index 1, the third track,
        // and globalIndex 2.
        val selectedTrack = getAudioTracks()?.getOrNull(index) ?: return
        // the listener receives the position within all tracks, not just the audio ones
        val globalIndex = tracks?.indexOf(selectedTrack) ?: -1

        // indexOf finds the first equal element; -1 means not found or no tracks, and the callback
        // is skipped.
        if (globalIndex >= 0) {
            onTrackSelected?.invoke(selectedTrack, globalIndex)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = getAudioLabels()
        return MaterialDialog(requireContext())
            .listItems(items = items) { _, i, _ -> selectTrack(i) }
            .title(R.string.select_track)
    }
}
