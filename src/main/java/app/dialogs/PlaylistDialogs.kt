/*
 * Asks for confirmation before deleting a playlist, passing its display name to the dialog as
 * positiveButtonText.
 */
package app.dialogs

import android.content.Context
import app.renrorex.models.Playlist
import app.renrorex.R.string as Strings
import ui.showToast
import manager.delete

object PlaylistDialogs {

    fun showPlaylistDialog(
        context: Context,
        playlist: Playlist,
        onSuccess: (() -> Unit)? = null
    ) {
        DialogBuilder.buildDialog(
            context = context,
            title = Strings.delete_confirm_playlist,
            positiveButtonText = playlist.displayName
        ) {
            // When delete returns false, an error toast is shown and onSuccess is skipped.
            if (!playlist.delete()) {
                context.showToast(Strings.error_deleting)
            } else {
                onSuccess?.invoke()
            }
        }
    }
}
