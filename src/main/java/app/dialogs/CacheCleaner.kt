/*
 * Offers a confirmation dialog that, once confirmed, deletes every file from DataSources.lists
 * that CacheFiles matches.
 */
package app.dialogs

import android.content.Context
import app.renrorex.R
import app.sources2.DataSources
import cache.CacheFiles
import java.io.File
import java.io.FileFilter

object CacheCleaner {

    private val cacheFileFilter = FileFilter { f -> f.isCacheFile() }

	private fun File.isCacheFile(): Boolean = CacheFiles.matches(this)

    private fun findCacheFiles(): List<File> = DataSources.lists.listFiles(cacheFileFilter)

    private fun clearCache(context: Context, onSuccess: (() -> Unit)? = null) {
        DialogBuilder.buildDialog(context, title = R.string.clean_cache) {
            // This runs when the confirm button is pressed, and onSuccess runs after the loop
            // whatever each delete returned.
            findCacheFiles().forEach { file ->
                file.delete()
            }
            onSuccess?.invoke()
        }
    }

    /**
     * This is the public entry point, and it passes no success callback.
     */
    fun clearCache(context: Context) {
        clearCache(context, null)
    }
}
