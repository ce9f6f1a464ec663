package app.renrorex.server

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response
import java.io.InputStream

/** The NanoHTTPD responses the file servers answer with. */
object ResponseFactory {
    fun newChunked(status: Response.Status, mime: String, stream: InputStream): Response? =
        NanoHTTPD.newChunkedResponse(status, mime, stream)

    fun newResponse(status: Response.Status, mime: String): Response =
        NanoHTTPD.newFixedLengthResponse(status, mime, "")

    /** 416 with the full size, as RFC 7233 asks: "bytes *&#47;size". */
    fun rangeNotSatisfiable(size: Long, etag: String): Response =
        NanoHTTPD.newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, NanoHTTPD.MIME_PLAINTEXT, "").apply {
            addHeader("Content-Range", "bytes */$size")
            addHeader("ETag", etag)
        }
}
