/*
 * Base list screen for a playlist: a linear RecyclerView of group and station items with an
 * icon-and-text empty state. Clicking a group opens either a share view or a group view, and
 * clicking a station starts playback. A long click, or a tap on the station view, opens the
 * station menu. The fragment stays subscribed to the event bus from onCreate to onDestroy and
 * redraws the adapter when the repository reports an update.
 */
package app.playlists

import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.GenericItem
import org.greenrobot.eventbus.Subscribe
import clicks.ItemClicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.renrorex.R
import app.renrorex.menu.StationMenu
import app.renrorex.models.Group
import app.renrorex.models.Station
import app.renrorex.models.interfaces.IPlaylist
import app.ui.base.IconTextFragment
import app.renrorex.ui4.GroupFragment
import app.renrorex.ui4.PlaylistShareFragment
import events.EventBus
import items.GroupItem
import norsara.StationItem
import player.StationPlayer
import navigation.showFragment
import org.greenrobot.eventbus.ThreadMode
import repository.Repository

abstract class PlaylistFragment<T : IPlaylist> : IconTextFragment<GenericItem>() {

    open var playlist: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The station_view binding is attached only if the adapter already exists during onCreate.
        // It opens the same menu as a long click.
        adapter?.let {
            ItemClicks.bind(
                it,
                R.id.station_view,
                { view, _, _, item -> showItemMenu(view, item) }
            )
        }

        setIconRes(R.drawable.ic_playlist)
        setTextRes(R.string.txt_empty_playlist)
        setHasOptionsMenu(true)

        // Paired with the unregister in onDestroy rather than with view callbacks, so events keep
        // arriving while the fragment is created.
        EventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(R.layout.recyclerview_fastscroll, container, false)

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Repository.Event) {
        // Only UPDATED causes a refresh, and it rebinds every row through notifyDataSetChanged
        // rather than the changed ones.
        if (event == Repository.Event.UPDATED) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.playlist, menu)
    }

    /**
     * Called when an item has been clicked.
     */
    override fun onItemClick(v: View, adapter: ItemAdapter<GenericItem>, item: GenericItem, position: Int): Boolean {
        // Items of any other type get no action, yet the click is still reported as handled.
        when (item) {
            is GroupItem -> {
                // This cast throws ClassCastException if the wrapped value is not a Group, and the
                // station cast below behaves the same for Station.
                openGroup(item.item as Group)
            }
            is StationItem -> {
                openStation(item.station as Station)
            }
        }
        return true
    }

    /**
     * Called when an item has been long-clicked.
     */
    override fun onItemLongClick(v: View, adapter: ItemAdapter<GenericItem>, item: GenericItem, position: Int): Boolean {
        showItemMenu(v, item)
        return true
    }

    /**
     * Shows the menu of a station item.
     */
    private fun showItemMenu(view: View, item: GenericItem) {
        // Only station items have a menu; long clicks on other items do nothing but are still
        // consumed.
        when (item) {
            is StationItem -> {
                StationMenu(this, item.station as Station, view).show()
            }
        }
    }

    /**
     * Shows the fragment for [group].
     */
    protected fun openGroup(group: Group) {
        // A group with a source opens the share fragment, and nothing is shown if newInstance
        // returns null. Any other group opens the plain group fragment.
        if (group.hasSource())
            PlaylistShareFragment.newInstance(group)?.let {
                showFragment(it)
            }
        else
            showFragment(GroupFragment.newInstance(group))
    }

    protected fun openStation(station: Station) {
        StationPlayer.play(station, this)
    }
}
