package l2

import android.content.Context
import android.content.ContextWrapper
import app.renrorex.models.Playlists
import app.sources2.DataSources
import plugin.Plugin
import java.io.File

/**
 * Base of the file loaders: reads the playlists of [file] and moves them into the app's
 * playlist folder ([DataSources.lists]).
 */
abstract class PlaylistImporter(context: Context, private val file: File) : ContextWrapper(context), Plugin {

    private var name: String? = null

    protected abstract fun load(): Playlists

    override val playlists: Playlists get() = load()

    override fun setName(name: String) {
        this.name = name
    }

    protected fun sourceFile(): File = file

    protected fun playlistDir(): File = DataSources.lists.directory()

    /**
     * The stored file for [path]: the source file takes the name it was given, other files
     * (entries of a folder) keep theirs.
     */
    protected fun destinationFor(path: File): File {
        val given = name?.takeIf { path == file && it.isNotEmpty() }
        return File(playlistDir(), given ?: path.name)
    }
}
