package app.renrorex.tasks

import android.content.Context
import android.net.Uri
import app.renrorex.importer.BaseImporter
import app.renrorex.models.Playlist

/**
 * Imports [playlist] again from its source url; the outcome reaches the importer's result
 * callback. A playlist without a url gives an error result.
 */
class SyncTask(context: Context, val playlist: Playlist) : BaseImporter(context) {
    fun start() = importUris(playlist.allUrls.map { Uri.parse(it) })
}
