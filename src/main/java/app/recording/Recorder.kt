/*
 * Records a station's media to a file through FFmpeg, copying the audio and video streams
 * unchanged into an MP4 container. The command is built lazily on first use. start launches it,
 * and its completion callback reaches the listener unless cancel ran first; cancel also stops the
 * command and deletes the output file. Duration and size come from the session's latest
 * statistics, so they are null until statistics arrive.
 */
package app.recording

import app.media.addMediaInput
import app.renrorex.models.Station
import app.player.FFmpegPlayerOptions
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.Statistics
import garnorix.models.Vimedia
import java.io.File

class Recorder(private val station: Station, val media: Vimedia, val outputFile: File) {
    constructor(station: Station, media: Vimedia, path: String) : this(station, media, File(path))

    /**
     * Derived only from the station URL's hash, so stations with equal URLs share a key.
     */
    val stationHash: Int = StationKeys.hashKey(station)

    private var cancelled = false
    private var converting = false

    private var onFinished: ((Recorder) -> Unit)? = null
    
    private val command: FFmpegPlayerOptions by lazy { buildCommand(media) }

    private val session: FFmpegSession?
        get() = command.getSession()

    private val info: Statistics?
        get() = session?.lastReceivedStatistics
    val duration: Long?
        get() = info?.time?.toLong()
    val size: Int?
        get() = info?.size?.toInt()

    private fun buildCommand(media: Vimedia): FFmpegPlayerOptions {
        return FFmpegPlayerOptions().apply {
            addMediaInput(media)
            addOutputOption("c:a", "copy")
            addOutputOption("c:v", "copy")
            addOutputOption("f", "mp4")
            setCompletionCallback { notifyFinished() }
        }
    }

    fun cancel() {
        cancelled = true
        stop()
        outputFile.delete()
    }

    fun start() {
        if (converting) return
        command.startFile(listOf(media.url), outputFile)
        converting = true
        cancelled = false
    }

    fun stop() {
        converting = false
        command.cancel()
    }

    private fun notifyFinished() {
        converting = false
        // start clears cancelled, so a recording restarted after cancel reports completion again.
        if (!cancelled) onFinished?.invoke(this)
    }

    fun setOnFinishedListener(block: (Recorder) -> Unit) {
        onFinished = block
    }


    companion object StationKeys {
        fun hashKey(station: Station): Int {
            return station.url.hashCode()
        }
    }
}
