package sources

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import documents.DocumentSource
import java.io.File
import java.io.FileNotFoundException
import java.net.URL

/**
 * Finds the document behind a URI: http(s) URLs are downloaded, file and content URIs are read
 * through the content resolver.
 */
object SourceResolver {

    fun resolve(context: Context, uri: Uri): DocumentSource? = when (uri.scheme?.lowercase()) {
        "http", "https" -> DocumentSource(context, nameOf(uri)) { URL(uri.toString()).openStream() }
        "file", "content" -> DocumentSource(context, displayName(context, uri) ?: nameOf(uri)) {
            it.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        }
        // A scanned QR code that is no URL: its bytes, Base64-encoded by ScannerActivity.
        "base64" -> DocumentSource(context, "qrcode") {
            Base64.decode(uri.schemeSpecificPart, Base64.URL_SAFE).inputStream()
        }
        else -> null
    }

    private fun nameOf(uri: Uri): String =
        uri.lastPathSegment?.takeIf { it.isNotEmpty() } ?: uri.host ?: uri.toString().hashCode().toString()

    private fun displayName(context: Context, uri: Uri): String? {
        if (uri.scheme != "content") return null
        return try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * Copies the document into a file of the cache folder, which the loaders then move into the
 * app's playlist folder.
 */
fun DocumentSource.toFile(): File {
    val file = File(cacheDir, "import-${System.nanoTime()}.tmp")
    openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
