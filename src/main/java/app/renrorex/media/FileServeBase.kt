package app.renrorex.media

import fi.iki.elonen.NanoHTTPD
import garnorix.models.Vimedia

/**
 * One NanoHTTPD server on [hostname] that serves the current media at its stream path. A port of
 * 0 lets the system pick a free one, read back through [port] once started.
 */
abstract class FileServeBase(
    hostname: String,
    port: Int,
) : NanoHTTPD(hostname, port) {

    private var currentMedia: Vimedia? = null

    /** The media this server offers, null before [serve] and after [stopStreaming]. */
    fun getCurrentMedia(): Vimedia? = currentMedia

    /** The file name under which the media is offered. */
    open val fileName: String
        get() = hashCode().toString()

    /** The path of the stream on this server, with its leading slash. */
    open fun getStreamUri(): String = "/$fileName"

    protected fun buildStreamUri(extension: String): String = "/$fileName.$extension"

    /** The stream path without its leading slash, as it follows the host and port in a URL. */
    val path: String
        get() = getStreamUri().removePrefix("/")

    val port: Int
        get() = listeningPort

    val isRunning: Boolean
        get() = isAlive

    /** Makes [media] the one this server offers; false when it cannot be served. */
    fun serve(media: Vimedia): Boolean = startStreaming(media)

    open fun startStreaming(media: Vimedia): Boolean {
        currentMedia = media
        return true
    }

    open fun stopStreaming() {
        currentMedia = null
    }

    /** Stops streaming and closes the server socket. */
    fun release() {
        stopStreaming()
        stop()
    }

    override fun serve(session: IHTTPSession): Response = serveMedia(session)

    protected open fun serveMedia(session: IHTTPSession): Response = notFoundResponse()

    protected fun notFoundResponse(): Response =
        newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found")

    protected fun invalidUriResponse(): Response =
        newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Invalid URI")

    protected fun unavailableResponse(): Response =
        newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, MIME_PLAINTEXT, "Unavailable")
}
