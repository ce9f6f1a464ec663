package app.renrorex.menu

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.database.AppDatabaseHolder
import app.dialogs.DialogBuilder
import app.renrorex.R
import app.favorites.Favorite
import app.platform.CoroutineScopes

/**
 * Popup menu for a single favorite entry.
 *
 * Exposes a single action:
 * - Delete: asks for confirmation, then removes the entry from the database.
 *
 * Menu resource [R.menu.item_delete_menu] defines the options.
 *
 * @property entry the [Favorite] represented by this menu.
 * @param view the [View] the menu is anchored to.
 */
class ItemDeleteMenu(
    private val entry: Favorite,
    view: View
) : PopupMenu(view.context, view), PopupMenu.OnMenuItemClickListener {

    // region Initialization

    init {
        // Runs before the `context` property below is set, so inflation must only use
        // `menuInflater` and `menu` from the popup itself.
        inflateMenu()
        setOnMenuItemClickListener(this)
    }

    /**
     * Kept so the confirmation dialog can be built after the click, long after construction.
     */
    private val context = view.context

    // endregion

    // region Menu Handling

    private fun confirmDelete() {
        DialogBuilder.buildDialog(
            context = context,
            positiveText = R.string.menu_delete,
            body = entry.name
        ) {
            // The delete runs only from the dialog's positive action and off the main thread;
            // nothing is shown when it finishes.
            CoroutineScopes.launchIo {
                AppDatabaseHolder.getDatabase().getPrimaryDao().deleteAll(entry)
            }
        }
    }

    // endregion

    // region Initialization Helpers

    private fun inflateMenu() {
        menuInflater.inflate(R.menu.item_delete_menu, menu)
    }

    // endregion

    // region Menu Callback

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.item_menu_delete -> confirmDelete()
        }
        // Every click counts as handled, even for ids not matched above.
        return true
    }

    // endregion
}
