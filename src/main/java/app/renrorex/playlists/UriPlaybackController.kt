/*
 * Imports a single optional URI through the ImportViewModel base, using a PlaylistImporter built
 * with the application instance.
 */
package app.renrorex.playlists

import android.net.Uri
import app.renrorex.common.CommonApplication
import app.importer.ImportViewModel
import app.playlist.PlaylistImporter

class UriPlaybackController :
    ImportViewModel() {

    fun playUri(uri: Uri?) {
        // A null uri becomes an empty list passed to importUris.
        startImport { importUris(listOfNotNull(uri)) }
    }

    override fun createImporter(): PlaylistImporter {
        return PlaylistImporter(CommonApplication.appInstance)
    }
}
