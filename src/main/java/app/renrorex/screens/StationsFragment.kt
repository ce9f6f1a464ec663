/*
 * Lists favorite stations from the primary DAO's observable query. Each Favorite becomes a
 * StationItem that keeps both the converted station and the favorite itself. The observer is
 * registered in onCreate and removed in onDestroy, and each emission replaces the whole list and
 * then shows the content. A click plays the station, a long click or the more button opens a
 * delete menu for the favorite, and the add action opens a name input dialog.
 */
package app.renrorex.screens

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import app.renrorex.R
import app.ui.base.IconTextFragment
import clicks.ItemClicks
import app.database.AppDatabaseHolder
import app.favorites.Favorite
import extensions.showDialog
import extensions.toast
import norsara.StationItem
import app.renrorex.menu.ItemDeleteMenu
import player.StationPlayer
import app.dialogs2.NameInputDialog
import com.mikepenz.fastadapter.adapters.ItemAdapter

class StationsFragment : IconTextFragment<StationItem>() {

    private val repository by lazy {
        AppDatabaseHolder.getDatabase().getPrimaryDao()
    }

    /**
     * Lazy, so the database is first touched in onCreate when the observer is attached.
     */
    private val liveData by lazy { repository.observeAll() }

    private val stationsObserver = Observer<List<Favorite>> { list ->
        updateStations(list)
        showContent(true)
    }

    private fun showAddDialog() {
        // The name dialog opens only when the list already holds at least one item; with zero
        // items the no-connection toast is shown instead.
        if ((itemAdapter?.adapterItemCount ?: 0) <= 0) {
            toast(R.string.status_noConnection)
        } else {
            showDialog(NameInputDialog(), this)
        }
    }

    private fun updateStations(list: List<Favorite>) {
        val adapter = itemAdapter ?: return
        val toAdd = list.map { StationItem(it.toStation(), it) }
        adapter.set(toAdd)
    }

    private fun showPopup(view: View, item: StationItem) {
        // An item whose favorite is null opens no menu at all.
        ItemDeleteMenu(item.favorite ?: return, view).show()
    }

    override fun onItemClick(v: View, adapter: ItemAdapter<StationItem>, item: StationItem, position: Int): Boolean {
        StationPlayer.play(item.station, this)
        return true
    }

    override fun onItemLongClick(v: View, adapter: ItemAdapter<StationItem>, item: StationItem, position: Int): Boolean {
        showPopup(v, item)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fastAdapter?.let {
            ItemClicks.bind(it, R.id.itemMore) { view, _, _, item ->
                showPopup(view, item)
            }
        }
        iconResId = R.drawable.ic_favorites
        textResId = R.string.empty_stations
        setHasOptionsMenu(true)
        // observeForever ignores the fragment lifecycle, so the matching removeObserver in
        // onDestroy is what stops emissions reaching a destroyed fragment.
        liveData.observeForever(stationsObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_stations, menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        liveData.removeObserver(stationsObserver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_add) {
            showAddDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
