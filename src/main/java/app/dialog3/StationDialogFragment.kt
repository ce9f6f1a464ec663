/*
 * Shows a loading dialog while StationViewModel loads the station's media, then opens
 * StationChannelsDialog with the result or shows a toast, and closes itself. onCreate attaches the
 * result observer and then starts loading. A station with an empty URL, or one whose URL
 * VideoFilters blocks, is dismissed at once without loading. Every result received through
 * onMediaList first shows its outcome, then dismisses the dialog.
 */
package app.dialog3

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.dialogs2.StationChannelsDialog
import app.renrorex.models.Station
import app.renrorex.ui3.StationViewModel
import arguments.argumentDelegate
import dialogbuilder.Builder
import dialogbuilder.LayoutParams
import dialogbuilder.Size
import dialoglayout.WrapContentLayoutParams
import dialogs.create
import app.renrorex.filter.VideoFilters
import app.renrorex.R.string as Strings
import toasts.showToast
import garnorix.models.VimediaList

class StationDialogFragment : DialogFragment() {

    companion object {

        /**
         * Sets station before the fragment is returned, because onCreate reads it straight away in
         * playStation.
         */
        fun newInstance(station: Station): StationDialogFragment {
            return StationDialogFragment().apply {
                this.station = station
            }
        }

    }

    private val viewModel: StationViewModel by viewModels()
    var station by argumentDelegate<Station>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is attached before playStation so that loading only starts once a result
        // can be received.
        viewModel.result.observe(this, ::onMediaList)
        playStation()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Builder(
            requireContext(),
            createLayoutParams()
        ).create(Strings.loading)
    }

    private fun createLayoutParams(): LayoutParams {
        return WrapContentLayoutParams(Size.WRAP_CONTENT)
    }

    private fun isPlayable(station: Station): Boolean {
        return station.url.isNotEmpty() && !VideoFilters.isBlocked(station, station.url)
    }

    private fun showMediaList(mediaList: VimediaList?) {
        val ctx = activity ?: return
        // A null list and an empty list both end in the noMedia toast.
        if (mediaList != null && !mediaList.isEmpty()) {
            StationChannelsDialog.show(ctx, station, mediaList)
        } else {
            ctx.showToast(Strings.noMedia)
        }
    }

    private fun playStation() {
        if (isPlayable(station)) {
            viewModel.loadStation(station)
        } else {
            // Allowing state loss lets this dismissal run from onCreate even if the host's state
            // has already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun onMediaList(mediaList: VimediaList?) {
        showMediaList(mediaList)
        // The dialog is dismissed after every result, even when showMediaList returned early
        // because no activity was attached.
        dismissAllowingStateLoss()
    }

}
