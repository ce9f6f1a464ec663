/*
 * Imports a playlist from a group's URL and lets the user share that URL. newInstance copies the
 * group's display name and URL into the argument delegates and returns null when the group has no
 * usable URL. onCreate hands name and URL to PlaylistImportViewModel to start the import. The
 * share menu item opens a UriActionDialog for the parsed URL, titled with the loaded playlist's
 * display name. Refresh is turned off once the view exists.
 */
package app.renrorex.ui4

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import app.renrorex.R
import app.renrorex.models.Group
import app.renrorex.models.Playlist
import fragmentargs.argument
import fragmentargs.argumentOrNull
import app.renrorex.ui2.BaseListFragment
import app.dialogs.UriActionDialog
import android.net.Uri
import app.renrorex.viewmodels.PlaylistImportViewModel

class PlaylistShareFragment : BaseListFragment<PlaylistImportViewModel>() {
    /**
     * Kept as a field so that the getViewModel override returns the same fragment-scoped instance
     * on every call.
     */
    private val viewModelLazy = viewModels<PlaylistImportViewModel>()
    var name: String? by argumentOrNull()
    /**
     * Non-null delegate; it must be assigned before onCreate reads it, which newInstance ensures.
     */
    var url: String by argument()

    private fun sharePlaylist() {
        // Nothing happens until the import has produced a playlist; a missing display name becomes
        // an empty title.
        val playlist = playlist as Playlist?
        if (playlist != null) {
            UriActionDialog.showUriDialog(this, Uri.parse(url), playlist.displayName.orEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so importPlaylist is called again each
        // time.
        getViewModel().importPlaylist(name, url)
    }

    override fun getViewModel() = viewModelLazy.value

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.playlist, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            sharePlaylist()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRefreshEnabled(false)
    }

    companion object {
        // Returns null when the group has no URL to import from
        fun newInstance(group: Group): PlaylistShareFragment? {
            var url: String? = group.url
            // A blank value counts as missing: "" has length 0, becomes null and makes newInstance
            // return null, so callers must handle a null result.
            if (url == null || url.length <= 0) {
                url = null
            }
            if (url == null) {
                return null
            }
            val fragment = PlaylistShareFragment()
            // May be null, which the nullable delegate allows.
            fragment.name = group.displayName
            fragment.url = url
            return fragment
        }
    }
}
