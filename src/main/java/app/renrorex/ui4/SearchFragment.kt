/*
 * Shows the results of searching one playlist for a query. newInstance sets playlist and query.
 * onCreate sets the title and observes the view model's state. An Idle state triggers search(),
 * which asks the view model to load tracks of the playlist that match the query. A Loaded state
 * turns those tracks into list entries and shows them. A missing playlist closes the fragment.
 */
package app.renrorex.ui4

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import app.renrorex.R
import app.renrorex.models.interfaces.IPlaylist
import app.renrorex.models.interfaces.Item
import fragmentargs.argument
import listing.PlaylistItems
import com.mikepenz.fastadapter.GenericItem
import app.playlists.SearchablePlaylistFragment
import util.popBackStack
import app.renrorex.viewmodels.PlaylistTracksViewModel as SearchViewModel

class SearchFragment : SearchablePlaylistFragment<IPlaylist>() {
    private val viewModel: SearchViewModel by viewModels()
    var query: String by argument()

    /**
     * States other than Loaded and Idle leave the screen unchanged.
     */
    private fun onStateChanged(state: SearchViewModel.TrackListState) {
        if (state is SearchViewModel.TrackListState.Loaded) {
            showResults(state.tracks)
        } else if (state is SearchViewModel.TrackListState.Idle) {
            search()
        }
    }

    private fun showResults(items: List<Item>) {
        // Items that PlaylistItems.fromItem maps to null are dropped: three tracks with one
        // unmappable yield two rows.
        val entries = ArrayList<GenericItem>()
        for (item in items) {
            val entry = PlaylistItems.fromItem(item)
            if (entry != null) {
                entries.add(entry)
            }
        }
        // Without an adapter the entries are discarded, but content is still shown.
        val adapter = itemAdapter
        if (adapter != null) {
            adapter.set(entries)
        }
        showContent(true, true)
    }

    fun search() {
        val playlist = playlist
        if (playlist != null) {
            viewModel.loadTracks(playlist, query)
        } else {
            // With no playlist to search in, the fragment leaves the back stack.
            popBackStack(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setTitle(R.string.title_search_results)
        // The view model's initial Idle state is what starts the first search.
        viewModel.state.observe(this, ::onStateChanged)
    }

    companion object {
        fun newInstance(playlist: IPlaylist, query: String): SearchFragment {
            val searchFragment = SearchFragment()
            searchFragment.playlist = playlist
            searchFragment.query = query
            return searchFragment
        }
    }
}
