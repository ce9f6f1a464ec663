/*
 * Base class for a multi-choice dialog that lists the playlists passed as a fragment argument.
 * onCreateDialog turns off auto-dismiss and shows each playlist's display name as a row. The
 * negative button dismisses the dialog, and the neutral button checks every row. The positive
 * button collects the checked playlists through getCheckedLists and hands them to
 * onPlaylistsChosen, or shows a toast when nothing is checked. Subclasses supply the title and the
 * positive-button label.
 */
package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import arguments.argument
import app.common.R
import ui.showToast as toastShort
import com.afollestad.materialdialogs.list.checkItems
import com.afollestad.materialdialogs.list.isItemChecked
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import android.os.Bundle

abstract class PlaylistDialog : SoftInputDialogFragment() {
    protected abstract val titleRes: Int

    protected abstract val messageRes: Int

    protected open fun onPlaylistsChosen(lists: Playlists) {
        // Do nothing
    }

    protected open fun onNegative(dialog: MaterialDialog) {
        dismissAllowingStateLoss()
    }

    // Applies to every list item at once
    protected open fun onNeutral(dialog: MaterialDialog) {
        if (lists.isNotEmpty())
            // With three playlists this checks rows 0, 1 and 2.
            dialog.checkItems((0 until lists.size).toList().toIntArray())
    }

    protected open fun onPositive(dialog: MaterialDialog) {
        // A missing MaterialDialog and an empty selection both end in the toast; with auto-dismiss
        // off, the dialog stays open unless onPlaylistsChosen closes it.
        getCheckedLists()
            ?.takeIf { it.isNotEmpty() }
            ?.also(::onPlaylistsChosen)
            ?: context?.toastShort(R.string.nothing_selected)
    }

    protected open fun onSelection(
        dialog: MaterialDialog,
        index: IntArray,
        text: List<CharSequence>
    ) {
        // Do nothing
    }

    var lists: Playlists by argument()

    /**
     * A null display name becomes an empty string, so row positions still line up with lists.
     */
    private val playlistNames
        get() = lists.map(Playlist::displayName)
            .map { it ?: "" }

    fun getCheckedLists() =
        (dialog as? MaterialDialog)?.let {
            // Row i matches lists[i], so this keeps the checked playlists in their original order.
            val indices = lists
                .filterIndexed { index, _ -> it.isItemChecked(index) }
            Playlists(indices)
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): MaterialDialog {
        return MaterialDialog(requireContext()).apply {
            // Buttons no longer close the dialog on their own; onNegative must dismiss it
            // explicitly.
            this.noAutoDismiss()
            title(titleRes)
            listItemsMultiChoice(items = playlistNames, selection = ::onSelection)
            negativeButton(R.string.cancel, click = ::onNegative)
            neutralButton(R.string.all, click = ::onNeutral)
            positiveButton(messageRes, click = ::onPositive)
        }
    }
}
