/*
 * Export dialog that asks a PlaylistViewModel to process the playlists it was given, then waits on
 * the view model's LiveData. When a result arrives, the dialog closes. A File is offered to other
 * apps through a share chooser, and null is reported with a failure toast.
 */
package transfer

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.renrorex.models.Playlists
import arguments.argument
import common.R
import dialogext.create
import com.afollestad.materialdialogs.MaterialDialog as DialogBuilder
import lg.ShareHelper
import extensions.toast
import files.FileUriResolver
import java.io.File
import app.renrorex.playlists.PlaylistViewModel

class ZipShareDialog : DialogFragment() {
    private val viewModel by viewModels<PlaylistViewModel>()
    var lists: Playlists by argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observation follows the fragment's lifecycle, so results are delivered only while it is
        // active.
        viewModel.liveData.observe(this) { result ->
            onResult(result)
        }
        viewModel.loadPlaylists(lists)
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        return DialogBuilder(requireContext())
            .create(titleId = R.string.export_title)
    }

    private fun onResult(result: File?) {
        // Dismissed before branching, so the dialog closes on both success and failure.
        dismissAllowingStateLoss()

        if (result == null) {
            toast(R.string.export_failed)
            return
        }

        shareZip(result)
    }

    private fun shareZip(zip: File) {
        // Returns without sharing if the fragment is no longer attached to a context.
        val context = context ?: return

        val resolver = FileUriResolver.resolve(context, zip, "application/zip")
        val intent = ShareHelper.createChooser(resolver, context.getText(R.string.share_zip))
        ShareHelper.startActivitySafely(intent, context)
    }

    companion object {
        fun newInstance(lists: Playlists) = ZipShareDialog().also {
            // Stores the result of deepCopy rather than the caller's own instance.
            it.lists = lists.deepCopy()
        }
    }
}
