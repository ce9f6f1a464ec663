/*
 * Zips the files of a Playlists into a cache file on the IO dispatcher. The resulting File, or
 * null after a failure, is passed to the callback. The coroutine is launched in a MainScope, so
 * the callback runs on the main thread. The cache directory and file name are fixed on first use,
 * so one instance always writes to the same path.
 */
package transfer

import app.renrorex.models.Playlists
import app.renrorex.common.CommonApplication
import files.CacheDirs
import files.PlaylistZipper
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistExporter(private val callback: (File?) -> Unit) {
    private var job: Job? = null

    private class ScopeProvider : () -> CoroutineScope {
        override fun invoke() = MainScope()
    }

    private val scope by lazy(ScopeProvider())
    private val cacheFile by lazy { File(createCacheDir(), fileName) }

    private class FileNameProvider : () -> String {
        /**
         * The name embeds the current millis, for example Package-1700000000000.pkw.
         */
        override fun invoke() = "Package-%d.pkw".format(System.currentTimeMillis())
    }

    private val fileName by lazy(FileNameProvider())

    fun cancel() {
        job?.cancel()
    }

    fun export(lists: Playlists) {
        // job is never reset, so any later call on this instance is ignored, even after the first
        // job finishes or is cancelled.
        if (job != null) {
            return
        }

        // A failure while zipping reaches ExportExceptionHandler, which reports null. Cancellation
        // does not reach the handler, so a cancelled export invokes no callback at all.
        job = scope.launch(ExportExceptionHandler()) {

            val result = withContext(Dispatchers.IO) {
                zipPlaylists(lists)
            }

            reportSuccess(result)
        }
    }

    private fun createCacheDir() = CacheDirs.forContext(CommonApplication.appInstance)

    private fun zipPlaylists(lists: Playlists): File {
        val result = cacheFile
        PlaylistZipper.zip(lists.getFiles(), result)
        return result
    }

    private inner class ExportExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            reportError(exception)
        }
    }

    private fun reportError(e: Throwable) {
        // The exception is dropped, so callers only see null.
        callback(null)
    }

    private fun reportSuccess(result: File) {
        callback(result)
    }

    companion object
}
