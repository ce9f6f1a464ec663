/*
 * Ties a Uri to a cache file that subclasses fill through the DataSink they supply. The cache file
 * is chosen once, on first access, with a name stamped by the current millisecond. prepareFile
 * hands that file and a new sink to FileSystem.prepare.
 */
package app.tempfile

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import app.platform.FileSystem
import lg.UriParser
import java.io.File
import stream.DataSink
import util.CacheUtils

abstract class TempFileWrapper(context: Context, private var uri: Uri) : ContextWrapper(context.applicationContext) {
    /**
     * Lazy, so the name is fixed on first use and later calls return the same file.
     */
    private val lazyTempFile by lazy {
        CacheUtils.instance.getCacheFile(this, generateTempName())
    }

    private fun generateTempName(): String {
        return "file-%s.tmp".format(System.currentTimeMillis())
    }

    fun getTempFile(): File {
        return lazyTempFile
    }

    protected abstract fun createSink(): DataSink

    open fun getFileName(): String {
        // A last segment "docs/a.txt" gives "a.txt"; otherwise the whole segment is used, and then
        // the hash of the Uri string.
        val fileNameFromPath = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }

        return fileNameFromPath ?: uri.lastPathSegment?.takeIf { it.isNotEmpty() } ?: uri.toString().hashCode().toString()

    }

    fun getUri(): Uri {
        return uri
    }

    fun getUriString(): String {
        return uri.toString()
    }

    fun getSink(): DataSink {
        return createSink()
    }

    fun prepareFile(): File {
        val file = getTempFile()
        FileSystem.prepare(file, createSink())
        return file
    }

    protected fun setUri(s: String) {
        this.uri = UriParser.parse(s)
    }


}
