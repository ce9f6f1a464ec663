/*
 * Runs imports of document URIs in a main-thread coroutine scope and reports the outcome through a
 * callback that may be unset. importUris calls onImportStart, then launches a job that resolves a
 * URI to a source, loads a plugin for that source's file, renames it with applySanitizedName and
 * reads its playlists, with that work done on Dispatchers.IO. Success goes to onImportSucceeded,
 * and any exception thrown in the job goes to onImportError through the handler. cancelImport
 * calls onCancelled, then cancels the most recent job.
 */
package app.renrorex.importer

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import app.renrorex.models.Playlists
import app.renrorex.tasks.models.ImportResult
import app.plugin.PluginLoader
import documents.DocumentSource
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import parsers.TextTarget
import sources.SourceResolver
import sources.toFile

abstract class BaseImporter(context: Context) : ContextWrapper(context) {

    /**
     * Created on the first import, so an importer that never imports never builds a scope.
     */
    private val scope by lazy { MainScope() }
    /**
     * Holds only the latest launch, so a second importUris call replaces it and cancelImport
     * reaches only that one.
     */
    private var job: Job? = null
    private var resultCallback: ((ImportResult) -> Unit)? = null

    /**
     * For example, a source named a/b:c?.txt becomes abc.txt.
     */
    protected open fun applySanitizedName(
        target: TextTarget,
        src: DocumentSource,
    ) {
        // Drop characters that are not allowed in file names
        target.setName(src.name.replace("[:\\\\\"/*?|<>]".toRegex(), ""))
    }

    protected open fun onImportStart() {}

    protected open fun onImportSucceeded(
        playlists: Playlists,
    ) {
        // With no callback set, the result is dropped without notice.
        val cb = resultCallback
            ?: return

        cb(ImportResult.Success(playlists))
    }

    protected open fun onImportError(throwable: Throwable) {
        val cb = resultCallback
            ?: return

        cb(ImportResult.Error(throwable))
    }

    protected open fun onCancelled() {}

    fun setResultCallback(callback: (ImportResult) -> Unit) {
        resultCallback = callback
    }

    fun importUri(uri: Uri) {
        importUris(listOf(uri))
    }

    /**
     * Cancellation ends the job with a CancellationException, which the exception handler does not
     * receive, so onImportError is not called.
     */
    fun cancelImport() {
        onCancelled()
        job?.cancel()
    }

    fun importUris(uris: List<Uri>) {
        onImportStart()

        val exceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                onImportError(throwable)
            }

        job =
            scope.launch(exceptionHandler) {
                // first() takes the playlists of the first URI and then cancels the flow; an empty
                // list makes it throw NoSuchElementException, which onImportError receives.
                val playlists = flowOf(*uris.toTypedArray())

                    .map { uri ->
                        SourceResolver.resolve(this@BaseImporter, uri)
                    }

                    .map { source -> createDocument(source) }

                    .map { target ->
                        target.playlists
                    }

                    .flowOn(Dispatchers.IO)

                    .first()

                onImportSucceeded(playlists)
            }
    }

    /**
     * A null source throws IllegalArgumentException here, and the exception handler passes it to
     * onImportError.
     */
    private fun createDocument(src: DocumentSource?): TextTarget
            = requireNotNull(src).let { createDocumentFor(src = it, file = it.toFile()) }

    /**
     * A null from loadPlugin also throws, and the rename runs only on a plugin that loaded.
     */
    private fun createDocumentFor(
        src: DocumentSource,
        file: File,
    ) = requireNotNull(PluginLoader.loadPlugin(this@BaseImporter, file))
        .also { applySanitizedName(it, src) }
}
