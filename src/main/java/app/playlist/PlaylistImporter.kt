package app.playlist

import android.content.Context
import app.renrorex.importer.BaseImporter

/**
 * Imports playlists from URIs (URLs, files, zips, folders) into the app's playlist folder.
 */
class PlaylistImporter(context: Context) : BaseImporter(context)
