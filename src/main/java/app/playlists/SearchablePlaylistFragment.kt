/*
 * Adds search to a playlist fragment by registering this fragment as the query listener of the
 * menu's search action view. Typing is ignored. Submitting a query opens a search fragment for the
 * current playlist, and the submit counts as handled only when a playlist is set.
 */
package app.playlists

import android.view.Menu
import androidx.appcompat.widget.SearchView
import app.renrorex.R
import app.renrorex.models.interfaces.IPlaylist
import app.renrorex.widgets.SearchActionView
import app.renrorex.ui4.SearchFragment
import navigation.showFragment

abstract class SearchablePlaylistFragment<T : IPlaylist> : PlaylistFragment<T>(), SearchView.OnQueryTextListener {

    override fun onQueryTextChange(s: String): Boolean = false

    override fun onQueryTextSubmit(s: String): Boolean {
        playlist?.let {
            showFragment(
                SearchFragment.newInstance(it, s)
            )
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.search).let { item ->
            (item?.actionView as? SearchActionView)?.let {
                it.bindMenu(menu, item)
                it.setOnQueryTextListener(this)
            }
        }
    }
}
