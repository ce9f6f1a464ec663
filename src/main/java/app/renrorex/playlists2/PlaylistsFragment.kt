/*
 * Base fragment that lists playlists sorted by PlaylistItem.sortComparator. A tap opens
 * PlaylistActivity with the playlist passed under "list". A long press, or a tap on the row's
 * listButton1, shows a PlaylistDialog for that playlist. buildPlaylists collects the adapter's
 * current items into a Playlists value. onCreate binds the button clicks and turns on the options
 * menu, which then inflates the search action.
 */
package app.renrorex.playlists2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.renrorex.R
import app.renrorex.activities.PlaylistActivity
import app.renrorex.databinding.FragmentPlaylistsBinding
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import app.ui.base.IconTextFragment
import helpers.viewBindingDelegate
import intents.identity
import intents.putPairs
import extensions.showDialog
import lg.ShareHelper.startActivityFromFragment
import com.mikepenz.fastadapter.utils.ComparableItemListImpl
import clicks.ItemClicks
import items.PlaylistItem
import playlist2.PlaylistDialog
import com.mikepenz.fastadapter.adapters.ItemAdapter

abstract class PlaylistsFragment : IconTextFragment<PlaylistItem>() {

    private val bindingDelegate = viewBindingDelegate(FragmentPlaylistsBinding::bind)

    val binding by bindingDelegate

    /**
     * Returns null when itemAdapter or its adapterItems is null. An empty item list gives an empty
     * Playlists, and the playlists keep the adapter's item order.
     */
    fun buildPlaylists(): Playlists? {
        val source = itemAdapter
        if (source != null) {
            val items = source.adapterItems
            if (items != null) {
                val playlists = items.map { item -> item.playlist }.toMutableList()
                return Playlists(playlists)
            }
        }
        return null
    }

    override fun onItemClick(view: View, adapter: ItemAdapter<PlaylistItem>,
            playlistItem: PlaylistItem, position: Int): Boolean {
        // The result of starting the activity becomes the click result, so a failed start leaves
        // the click unconsumed.
        return openPlaylist(playlistItem.playlist)
    }

    override fun onItemLongClick(view: View, adapter: ItemAdapter<PlaylistItem>,
            playlistItem: PlaylistItem, position: Int): Boolean {
        sharePlaylist(playlistItem)
        // A long click is always reported as consumed.
        return true
    }

    protected fun openPlaylist(list: Playlist): Boolean {
        // getContext is null when the fragment is detached. Then no intent is built and
        // openPlaylist returns false.
        val intent = getContext()?.let { context ->
            identity(Intent(context, PlaylistActivity::class.java))
                    .apply {
                        putPairs(this, "list" to list)
                    }
        }
        return intent != null && startActivityFromFragment(intent, this)
    }

    protected fun sharePlaylist(receiver: PlaylistItem) {
        showDialog(
                PlaylistDialog.create(receiver.playlist),
                this
        )
    }

    override fun createItemAdapter(): ItemAdapter<PlaylistItem> {
        // ComparableItemListImpl keeps items ordered by the comparator as they are added.
        return ItemAdapter(ComparableItemListImpl(PlaylistItem.sortComparator()))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(getContext())
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // If fastAdapter is still null at this point, listButton1 clicks are never bound.
        fastAdapter?.let { listAdapter ->
            ItemClicks.bind(listAdapter, R.id.listButton1) { _, _, _, item ->
                sharePlaylist(item)
            }
        }

        // Without this call, onCreateOptionsMenu is not invoked and the search action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_action, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedState: Bundle?): View {
        // The layout is inflated with attachToRoot false; container only supplies layout params.
        return inflater.inflate(R.layout.fragment_list, container, false)
    }
}
