/*
 * Root playlist screen that adds a refresh action and a bottom-sheet warning. newInstance sets
 * root directly on the new instance. The refresh item is visible only while the playlist is empty,
 * and choosing it calls refresh(). Each time the view is created, a warning dialog of type
 * BOTTOM_SHEET is shown if WarningDialog.create returns one.
 */
package app.renrorex.ui4

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.renrorex.R
import app.renrorex.models.Playlist
import app.renrorex.ui2.RootPlaylistFragment
import dialogs.WarningDialog
import util.showFragment

class PlaylistBottomSheetFragment : RootPlaylistFragment() {

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.bottom_sheet, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            refresh()
        } else {
            // The parent's result is ignored here.
            super.onOptionsItemSelected(item)
        }
        // Every item is reported as handled, whether it was refresh or passed to the parent.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.refresh)
        if (item != null) {
            // Follows playlistEmpty only at the moment the menu is prepared.
            item.isVisible = playlistEmpty
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, not once per fragment, so a recreated view shows the
        // dialog again.
        val dialog = WarningDialog.create(WarningDialog.Type.BOTTOM_SHEET)
        if (dialog != null) {
            showFragment(dialog, this)
        }
    }

    companion object {
        fun newInstance(playlist: Playlist): PlaylistBottomSheetFragment {
            val fragment = PlaylistBottomSheetFragment()
            fragment.root = playlist
            return fragment
        }
    }
}
