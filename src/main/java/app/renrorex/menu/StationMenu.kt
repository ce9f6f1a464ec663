package app.renrorex.menu

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.dialogs2.EpgProgramDialog
import app.converters.StationConverter
import app.database.AppDatabaseHolder
import app.renrorex.R
import app.renrorex.models.Station
import app.epg.ui.StationEpgFragment
import app.platform.CoroutineScopes
import app.platform.DialogHelper
import extensions.showDialog
import android.widget.Toast
import lg.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Popup menu for station items.
 *
 * Offers adding the station to the favorites and opening its EPG screens.
 * The EPG items are only visible depending on [Station.hasEpg].
 * Menu resource [R.menu.station_menu] defines the options.
 *
 * @property fragment hosting [Fragment] used to show the dialogs.
 * @property station the [Station] associated with this menu.
 * @param view anchor [View] used to position the popup.
 */
class StationMenu(
    private val fragment: Fragment,
    private val station: Station,
    view: View
) : PopupMenu(view.context, view), PopupMenu.OnMenuItemClickListener {

    // region Initialization

    init {
        // Runs before `context` below is initialized, so inflation must not touch that property.
        inflateMenu()
        setOnMenuItemClickListener(this)
    }

    private val context = view.context

    // endregion

    // region Initialization Helpers

    private fun inflateMenu() {
        menuInflater.inflate(R.menu.station_menu, menu)
        // Both EPG entries are hidden when the station has no EPG, so their handlers are reached
        // only when `hasEpg` is true.
        menu.findItem(R.id.item_menu_add_to_playlist)
            ?.isVisible = station.hasEpgId()
        menu.findItem(R.id.item_menu_channel_web)
            ?.isVisible = station.hasEpgId()
    }

    // endregion

    // region Menu Handling

    private fun toggleFavorite(): Job {
        return CoroutineScopes.launchIo {
            // The insert runs on the IO scope; the toast is switched back to the main dispatcher
            // because it touches the UI.
            val favorite = StationConverter.toFavorite(station)
            AppDatabaseHolder.getDatabase().getPrimaryDao().insertAll(favorite)
            // Reached only after the insert returns without throwing, so the toast is not shown if
            // the insert fails.
            withContext(Dispatchers.Main) {
                ToastHelper.showToast(
                    context,
                    R.string.added_to_favorites,
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    private fun showAddToPlaylist() {
        val epgFragment = StationEpgFragment.newInstance(station)
        DialogHelper.addChildFragment(fragment, epgFragment, true)
    }

    private fun openLink() {
        // Even with the item visible, a null `epgId` makes this a silent no-op.
        val cid = station.epgId ?: return
        val epgDialog = EpgProgramDialog.newInstanceWithEpgId(cid)
        showDialog(epgDialog, fragment)
    }

    // endregion

    // region Menu Callback

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.item_menu_add_to_playlist -> showAddToPlaylist()
            R.id.item_menu_toggle_favorite -> toggleFavorite()
            R.id.item_menu_channel_web -> openLink()
        }
        // All clicks are reported as handled, including unmatched ids.
        return true
    }

    // endregion
}
