/*
 * Serves local files and content URIs as NanoHTTPD responses, with support for byte ranges and
 * ETag checks. Each serveFile overload picks a MIME type and opens a stream, then passes it to
 * serveStream. serveStream answers with a partial response, a not-modified response or the full
 * body. The content resolver is fetched lazily from the application on first use. Any exception
 * while serving becomes a null response.
 */
package app.renrorex.media

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import app.range.ByteRange
import app.renrorex.common.CommonApplication
import app.renrorex.http.setHeader
import app.renrorex.io.LimitedInputStream
import app.renrorex.server.ResponseFactory
import app.media5.ExtractorRegistry
import fi.iki.elonen.NanoHTTPD.Response
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.math.max

/// media server abstract base class
abstract class FileServer(
    hostname: String,
    port: Int,
) : FileServeBase(hostname, port) {

    companion object

    /**
     * ResolverProvider runs only on the first read of contentResolver, so the application instance
     * is not touched when the server is constructed.
     */
    private val resolverLazy = lazy(ResolverProvider)

    /**
     * Serve partial [stream] specified by [range].
     */
    private fun servePartial(
        stream: InputStream,
        range: ByteRange,
        size: Long,
        mime: String,
        etag: String,
    ): Response? {
        // A range outside the known size gets a range-not-satisfiable response carrying the total
        // size and ETag instead of any body.
        if (!range.covers(size))
            return ResponseFactory.rangeNotSatisfiable(size, etag)

        val endpos = range.resolveEnd(size)
        val startpos = range.start
        // Both ends are inclusive, so start 100 and end 199 give length 100; max clamps the length
        // to 0 when the end falls before the start.
        val length = max(endpos - startpos + 1, 0L)
        return ResponseFactory.newChunked(
            Response.Status.PARTIAL_CONTENT,
            mime,
            LimitedInputStream(stream, startpos, length)
        )?.apply {
            setHeader("Content-Length", length)
            addHeader("Content-Range", ByteRange.formatContentRange(startpos, endpos, size))
            addHeader("ETag", etag)
        }
    }

    /**
     * Serve whole [uri] [FileServer]
     */
    private fun serveUri(
        headers: Map<String, String>,
        uri: Uri,
        mime: String,
    ): Response? {
        // A null stream from the resolver becomes a not-found response instead of an exception.
        val stream = contentResolver.openInputStream(uri) ?: return notFoundResponse()
        return serveStream(headers, stream, uri.size, mime, uri.etag)
    }

    /**
     * Serve whole [file] [FileServer]
     */
    private fun serveFileStream(
        headers: Map<String, String>,
        file: File,
        mime: String,
    ): Response? {
        return serveStream(
            headers,
            FileInputStream(file),
            file.length(),
            mime,
            file.etag,
        )
    }

    private fun serveStream(
        headers: Map<String, String>,
        stream: InputStream,
        size: Long,
        mime: String,
        etag: String,
    ): Response? {
        val rangeHeader = headers["range"]?.let(ByteRange::parseRange)
        // A range is served only if it parses and has a known start. Because the range is checked
        // first, a range request gets a partial response even when If-None-Match matches.
        return if (rangeHeader != null && rangeHeader.startKnown)
           servePartial(stream, rangeHeader, size, mime, etag)
        else if (headers["if-none-match"] == etag)
            ResponseFactory.newResponse(Response.Status.NOT_MODIFIED, mime)
        else ResponseFactory.newChunked(Response.Status.OK, mime, stream)?.apply {
            setHeader("Content-Length", size)
            addHeader("ETag", etag)
        }
    }

    private val contentResolver by resolverLazy

    /**
     * This ETag comes only from the URI string, so it stays the same when the content behind the
     * URI changes.
     */
    private val Uri.etag: String
        get() = Integer.toHexString(toString().hashCode())

    private val File.etag: String
        get() = Integer.toHexString(key.hashCode())

    /**
     * Joining path, modification time and length makes the ETag change when the file is rewritten
     * or resized.
     */
    private val File.key: String
        get() = absolutePath + lastModified().toString() + length().toString()

    /**
     * Query for [uri] size
     */
    private val Uri.size: Long
        get() = contentResolver.query(this, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(OpenableColumns.SIZE)
            // A null size column yields null, which becomes -1, as does a null cursor from the
            // query.
            if (cursor.isNull(index)) null else cursor.getLong(index)
        } ?: -1L

    /**
     * Retrieve mime type for [uri]
     */
    protected fun uriMimeType(uri: Uri): String =
        contentResolver.getType(uri) ?: "application/octet-stream"

    /**
     * Retrieve mime type for [file]
     */
    protected fun fileMimeType(file: File): String =
        ExtractorRegistry.find(file.path)?.mimeType ?: "application/octet-stream"

    /**
     * Try to serve [uri] with matching [mime]
     */
    protected fun serveFile(
        headers: Map<String, String>,
        uri: Uri,
        mime: String = uriMimeType(uri),
    ) =
        try {
            serveUri(headers, uri, mime)
        } catch (ignored: Exception) {
            null
        }

    /**
     * Try to serve [file] with matching [mime]
     */
    protected fun serveFile(
        headers: Map<String, String>,
        file: File,
        mime: String = fileMimeType(file),
    ) =
        try {
            serveFileStream(headers, file, mime)
        } catch (ignored: Exception) {
            null
        }

    /**
     * Provides [ContentResolver] instance
     */
    private object ResolverProvider : () -> ContentResolver {
        override fun invoke(): ContentResolver =
            CommonApplication.getInstance().contentResolver
    }
}
