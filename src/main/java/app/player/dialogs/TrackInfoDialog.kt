/*
 * Shows a read-only message describing the video and audio tracks of the player exposed by the
 * host activity. The player's tracks are turned into localized lines built from their format's
 * "-ui" entries, joined with blank HTML lines and rendered once at creation, so later track
 * changes are not reflected.
 */
package app.player.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import player.PlayerHost
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import app.renrorex.R
import app.text.HtmlText

class TrackInfoDialog : DialogFragment() {

    private fun buildTrackInfoText(): CharSequence {
        // Each description is separated by two HTML line breaks, leaving a blank line between
        // tracks.
        val text = getTrackInfos()?.mapNotNull { describeTrack(it) }?.joinToString("<br /><br />")
        // With no PlayerHost activity, no player or no track array the message is empty; if every
        // track is skipped, the join gives an empty string.
        return text?.let { HtmlText.fromHtml(text) } ?: ""
    }

    /**
     * Returns null when the activity does not implement PlayerHost.
     */
    private fun getCurrentPlayer(): IMediaPlayer? = (activity as? PlayerHost)?.getMediaPlayer()

    private fun describeTrack(track: ITrackInfo): String? =
        when (track.trackType) {
            ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> describeVideoTrack(track)
            ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> describeAudioTrack(track)
            else -> null
        }

    private fun getTrackInfos(): Array<ITrackInfo>? = getCurrentPlayer()?.trackInfo

    private fun describeVideoTrack(track: ITrackInfo): String {
        val format = track.format
        return getString(
            R.string.track_video_info,
            format.getString("ijk-codec-name-ui"),
            format.getString("ijk-pixel-format-ui"),
            format.getString("ijk-resolution-ui"),
            format.getString("ijk-frame-rate-ui"),
            format.getString("ijk-bit-rate-ui"),
        )
    }

    private fun describeAudioTrack(track: ITrackInfo): String {
        val format = track.format
        return getString(
            R.string.track_audio_info,
            format.getString("ijk-codec-name-ui"),
            format.getString("ijk-sample-rate-ui"),
            format.getString("ijk-channel-ui"),
            format.getString("ijk-bit-rate-ui"),
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialDialog(requireContext())
            .message(text = buildTrackInfoText())
            .title(R.string.track_show_info)
}
