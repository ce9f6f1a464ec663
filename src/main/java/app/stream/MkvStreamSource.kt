/*
 * Serves the current media over HTTP as a Matroska stream transcoded by FFmpeg. Starting a stream
 * closes any earlier pipe and sets up the lazily created player. The player then writes VP8 video
 * and AAC audio into the descriptor of a fresh pipe, which is kept. A request for the stream URI
 * returns the pipe's read end as the response body. Stopping, or the player reporting completion,
 * cancels the player and then closes the pipe.
 */
package app.stream

import kotlin.text.equals
import app.renrorex.media.FileServeBase
import app.player.FFmpegPlayerOptions
import app.media.addMediaInput
import http.Responses
import fi.iki.elonen.NanoHTTPD
import pipe.Pipe
import garnorix.models.Vimedia

/**
 * Server that converts current media to MKV streaming using FFmpeg.
 */
class MkvStreamSource(
    hostname: String,
    port: Int
) : FileServeBase(hostname, port) {

    private var pipeSession: Pipe? = null

    /**
     * The player is created on first use, so every stream this server starts reuses the same
     * player and completion callback.
     */
    private val lazyPlayer = lazy { providePlayer() }

    private fun providePlayer(): FFmpegPlayerOptions {
        return FFmpegPlayerOptions().apply {
            // Completion runs the full stopStreaming path, which includes the superclass stop and
            // closing the pipe.
            setCompletionCallback { releaseStream() }
        }
    }

    private fun getPlayer(): FFmpegPlayerOptions {
        return lazyPlayer.value
    }

    private fun releaseStream() {
        stopStreaming()
    }

    private fun closePipe() {
        // Cancel player as it writes to pipe
        getPlayer().cancel()

        pipeSession?.close()
        pipeSession = null
    }

    private fun configureEncoder(media: Vimedia) {
        with(getPlayer()) {
            addMediaInput(media)
            addOutputOption("f", "matroska")
            addOutputOption("c:v", "vp8")
            addOutputOption("c:a", "aac")
            addOutputOption("strict", "-2")
        }
    }

    private fun startPipe(): Boolean {
        // Without current media no pipe is created, and startStreaming then stops the stream and
        // returns false.
        val media = getCurrentMedia() ?: return false

        val sources = listOf(media.url)
        Pipe().also { pipe ->
            configureEncoder(media)
            getPlayer().start(sources, "pipe:" + pipe.descriptor())
            pipeSession = pipe
            return true
        }
    }

    /**
     * Serve current media.
     */
    override fun serveMedia(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        // Only the current stream URI is served
        if (!session.uri.equals(getStreamUri())) {
            return invalidUriResponse()
        }

        // current pipe to transfer data to HTTP response
        val pipe = pipeSession ?: return unavailableResponse()

        return Responses
            .newStreamResponse(
                NanoHTTPD.Response.Status.OK,
                "video/mkv",
                pipe.inputStream()
            )
    }

    override fun getStreamUri(): String = buildStreamUri("mkv")

    override fun startStreaming(media: Vimedia): Boolean {
        super.startStreaming(media)

        // Any pipe from an earlier stream is torn down before the new one is created.
        closePipe()

        return if (!startPipe()) {
            // Stop if we could not start the pipe
            stopStreaming()
            return false
        } else true
    }

    override fun stopStreaming() {
        super.stopStreaming()

        closePipe()
    }

    companion object
}
