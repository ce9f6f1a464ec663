/*
 * Import dialog that hands a Uri to a UriPlaybackController view model when the fragment is
 * created. Outcomes reach it through the ImportDialogFragment callbacks, and each one is reported
 * with a toast after the base handling. The dialog itself only shows a title.
 */
package transfer

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.renrorex.models.Playlists
import arguments.argument
import common.R
import dialogext.create
import com.afollestad.materialdialogs.MaterialDialog as DialogBuilder
import extensions.toast
import app.renrorex.importer.ImportDialogFragment
import app.renrorex.playlists.UriPlaybackController

class ImportDialog : ImportDialogFragment("ImportDialogTask") {
    private val viewModel by viewModels<UriPlaybackController>()
    /**
     * Set by newInstance and read in onCreate.
     */
    var uri: Uri? by argument()

    override val importModel: UriPlaybackController get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every onCreate, so recreating the fragment calls playUri again with the same
        // Uri.
        importModel.playUri(uri)
    }

    override fun onImportFailed() {
        super.onImportFailed()
        toast(R.string.import_failed)
    }

    override fun onPlaylistsImported(lists: Playlists) {
        super.onPlaylistsImported(lists)
        toast(R.string.import_done)
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        return DialogBuilder(requireContext())
            .create(titleId = R.string.import_title)
    }

    companion object {
        fun newInstance(uri: Uri?) = ImportDialog().also { it.uri = uri }

        fun show(
            fm: FragmentManager,
            action: (Playlists) -> Unit
        ) {
            // Passes the same tag string that this class gives its base constructor.
            ImportDialogFragment.show(fm, "ImportDialogTask", action)
        }
    }
}
