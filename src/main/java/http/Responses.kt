package http

import fi.iki.elonen.NanoHTTPD
import java.io.InputStream

/** Responses of the streaming servers. */
object Responses {
    /** A response of unknown length: the body is sent chunked until [stream] ends. */
    fun newStreamResponse(status: NanoHTTPD.Response.Status, mime: String, stream: InputStream): NanoHTTPD.Response =
        NanoHTTPD.newChunkedResponse(status, mime, stream)
}
