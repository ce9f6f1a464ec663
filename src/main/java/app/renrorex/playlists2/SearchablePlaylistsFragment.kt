/*
 * Adds search to the playlist list. onPrepareOptionsMenu binds the SearchActionView found in the
 * search item and registers this fragment as its query listener. Each text change then filters
 * getSearchable(). setUpAdapter adds a SearchHighlightListener to the item adapter's events.
 */
package app.renrorex.playlists2

import android.view.Menu
import androidx.appcompat.widget.SearchView
import app.renrorex.R
import app.renrorex.widgets.SearchActionView
import adapters.FlexibleAdapter
import itemadapters.SortedItemAdapter
import search.SearchHighlightListener

abstract class SearchablePlaylistsFragment : PlaylistsFragment(), SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val source = getSearchable()
        if (source != null) {
            source.filter(newText)
        }
        // The change is reported as handled even when getSearchable() is null.
        return true
    }

    override fun setUpAdapter(listAdapter: FlexibleAdapter, itemAdapter: SortedItemAdapter) {
        super.setUpAdapter(listAdapter, itemAdapter)
        itemAdapter.events.add(SearchHighlightListener())
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val item = menu.findItem(R.id.actionSearch)
        val view = item?.actionView
        // Any other action view type is skipped, so no listener is attached.
        val actionView = if (view is SearchActionView) view else null
        if (actionView != null) {
            actionView.bindMenu(menu, item)
            actionView.setOnQueryTextListener(this)
        }
    }
}
