package app.renrorex.menu

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.dialogs.DialogBuilder
import app.renrorex.R
import app.media.control.FavoritesManager
import app.recording.Recorder

/**
 * Popup menu for a recorder item.
 *
 * Exposes a single action that asks for confirmation before it is run.
 * Menu resource [R.menu.share_menu] defines the options.
 *
 * @property item the [Recorder] associated with this menu.
 * @param view anchor [View] used to position the popup.
 */
class ShareMenu(
    private val item: Recorder,
    view: View
) : PopupMenu(view.context, view), PopupMenu.OnMenuItemClickListener {

    // region Initialization

    init {
        // Called before `context` is initialized; inflation relies only on the popup's own
        // `menuInflater` and `menu`.
        inflateMenu()
        setOnMenuItemClickListener(this)
    }

    private val context = view.context

    /**
     * Read on each access, so the dialog body always reflects the recorder's current output file.
     */
    private val title: String
        get() = item.outputFile.nameWithoutExtension

    // endregion

    // region Initialization Helpers

    private fun inflateMenu() {
        menuInflater.inflate(R.menu.share_menu, menu)
    }

    // endregion

    // region Menu Handling

    private fun shareItem() {
        DialogBuilder.buildDialog(
            context = context,
            positiveText = R.string.menu_share,
            body = title
        ) {
            // Sharing happens only after the user confirms in the dialog.
            FavoritesManager.share(context, item)
        }
    }

    // endregion

    // region Menu Callback

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.item_menu_share_recording -> shareItem()
        }
        // Returns true for any id, so unmatched items are still treated as handled.
        return true
    }

    // endregion
}
