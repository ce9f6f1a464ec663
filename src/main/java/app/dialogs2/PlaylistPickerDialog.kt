/*
 * Lets the user pick playlists through the base PlaylistDialog, then opens a ZipShareDialog for
 * the chosen ones and closes itself.
 */
package app.dialogs2

import app.dialog2.PlaylistDialog
import app.renrorex.models.Playlists
import transfer.ZipShareDialog
import extensions.append

/**
 * Prompts the user to select what playlists share.
 */
class PlaylistPickerDialog : PlaylistDialog() {
    override val titleRes: Int = 2131886927
    override val messageRes: Int = 2131886931

    override fun onPlaylistsChosen(lists: Playlists) {
        val shareDialog = ZipShareDialog.newInstance(lists)
        append(shareDialog, this)
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Constructs a [PlaylistPickerDialog] using [Playlists].
         */
        fun newInstance(playlists: Playlists): PlaylistPickerDialog {
            return PlaylistPickerDialog().apply {
                // Stores a new Playlists built from a fresh list of the given items rather than
                // keeping the caller's object.
                lists = Playlists(playlists.toList())
            }
        }
    }
}
