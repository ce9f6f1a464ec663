/*
 * Shows one Group as playlist content and keeps the group being shown in a fragment-scoped
 * GroupSelectorViewModel. newInstance stores the group in a plain field. onCreate passes either
 * that group or the view model's existing one into the view model, and an observer copies the view
 * model's selection into playlist. Each time data loads the options menu is rebuilt, so the share
 * item is shown only when a loaded group has subgroups; choosing it opens a text dialog holding
 * the group's description.
 */
package app.renrorex.ui4

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import app.renrorex.R
import app.renrorex.models.Group
import dialogs.TextDialog
import app.playlists.PlaylistContentFragment
import util.popBackStack
import util.showFragment
import app.renrorex.viewmodels.GroupSelectorViewModel

class GroupFragment : PlaylistContentFragment<Group>() {
    /**
     * Set only through setGroup; a fragment built by its no-argument constructor, as on
     * recreation, has null here.
     */
    private var selectedGroup: Group? = null
    val viewModel: GroupSelectorViewModel by viewModels()

    private fun loadGroup() {
        // Prefer the group already held by the view model, then the one passed at creation
        var group = viewModel.selection.value
        if (group == null) {
            group = selectedGroup
        }
        // With no group from either source there is nothing to show, so the fragment removes
        // itself instead of continuing with an empty screen.
        if (group == null) {
            popBackStack(this)
            return
        }
        viewModel.selectGroup(group)
    }

    private fun shareGroup() {
        val group = playlist
        val dialog = TextDialog.create(group?.description)
        if (dialog != null) {
            showFragment(dialog, this)
        }
    }

    override fun onDataLoaded(list: Group?) {
        super.onDataLoaded(list)
        // Forces onPrepareOptionsMenu to run again so the share item's visibility reflects the
        // newly loaded group.
        activity?.invalidateOptionsMenu()
    }

    fun setGroup(group: Group?) {
        selectedGroup = group
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadGroup()
        // Registered after loadGroup has set the selection, so the observer's first delivery puts
        // that group into playlist.
        viewModel.selection.observe(this) { group -> playlist = group }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.group, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This numeric item id also appears in onPrepareOptionsMenu; both places must stay in
        // step.
        if (item.itemId == 2131362368) {
            shareGroup()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(2131362368)
        if (item != null) {
            val group = playlist
            // The item stays hidden until a group has loaded, and also for a group without
            // subgroups.
            item.isVisible = group != null && group.hasSubgroups()
        }
    }

    companion object {
        fun newInstance(group: Group): GroupFragment {
            val groupFragment = GroupFragment()
            groupFragment.setGroup(group)
            return groupFragment
        }
    }
}
