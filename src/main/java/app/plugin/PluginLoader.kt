package app.plugin

import android.content.Context
import java.io.File
import kotlin.reflect.KClass
import plugin.Plugin
import m2.DirectoryPlaylistLoader
import m2.PlaylistFileLoader
import m2.ZipPlaylistLoader
import lg.mapSafely

/** This is the singleton class which loads plugins. */
object PluginLoader {

    /** The plugin classes, in the order they are tried */
    private val loaders: List<KClass<*>> =
        listOf(
            ZipPlaylistLoader::class,
            PlaylistFileLoader::class,
            DirectoryPlaylistLoader::class
        )

    /** Returns the plugin */
    fun loadPlugin(context: Context, file: File): Plugin? =
        loaders.asSequence().map(LoaderFactory)
            .filter { it.isSupported(file) }
            .mapSafely { it.loadPlugin(context, file) }
            .firstOrNull()

}
