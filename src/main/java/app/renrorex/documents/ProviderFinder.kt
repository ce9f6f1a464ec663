/*
 * Finds a document wrapper for a uri by trying a fixed list of provider classes. Each class is
 * wrapped in a ReflectiveProvider. Classes whose static check rejects the uri are dropped, and the
 * first document built from the rest is returned. The string overload only parses the uri and
 * delegates.
 */
package app.renrorex.documents

import android.content.Context
import android.net.Uri
import app.tempfile.TempFileWrapper
import providers.AppDocumentsProvider
import providers.CloudDocumentsProvider
import providers.DownloadsDocumentsProvider
import providers.DropboxDocumentsProvider
import providers.ExternalStorageDocumentsProvider
import providers.GoogleDriveDocumentsProvider
import providers.MediaDocumentsProvider
import providers.TextDocumentsProvider
import support.mapSafely
import support.parseUri
import kotlin.reflect.KClass

object ProviderFinder {
    /**
     * List order is priority: an earlier class that accepts the uri and builds a document wins,
     * and TextDocumentsProvider is consulted last.
     */
    private val PROVIDER_CLASSES: List<KClass<*>> = listOf(
        ExternalStorageDocumentsProvider::class,
        DownloadsDocumentsProvider::class,
        MediaDocumentsProvider::class,
        AppDocumentsProvider::class,
        CloudDocumentsProvider::class,
        GoogleDriveDocumentsProvider::class,
        DropboxDocumentsProvider::class,
        TextDocumentsProvider::class
    )

    // Asks each provider in turn and returns the first document built for the uri
    fun findDocument(context: Context, uri: Uri): TempFileWrapper? {
        // firstOrNull gives null when no class both accepts the uri and yields a document through
        // mapSafely.
        return PROVIDER_CLASSES.asSequence()
            .map { ReflectiveProvider(it.java) }
            .filter { it.isUriSupported(uri) }
            .mapSafely { it.resolveDocument(context, uri) }
            .firstOrNull()
    }

    fun findDocumentByString(context: Context, uriString: String): TempFileWrapper? {
        return findDocument(context, parseUri(uriString))
    }
}
