/*
 * Collects FFmpeg arguments through the IMediaOptions setters and runs them as one asynchronous
 * FFmpegKit session. Options with category 1 go before the inputs, category 2 after them, and any
 * other category is dropped. Each start cancels the running session, replaces it, and only that
 * newest session's completion reaches the callback.
 */
package app.player

import commands.toStrings
import arguments.CommandArgument
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.Session
import java.io.File
import tv.danmaku.ijk.media.player.IMediaOptions

class FFmpegPlayerOptions : IMediaOptions {
    private var session: FFmpegSession? = null
    private val outputOptions: MutableList<CommandArgument> = ArrayList()
    private val inputOptions: MutableList<CommandArgument> = ArrayList()
    private var onCompleteCallback: ((Boolean) -> Unit)? = null

    fun getSession(): FFmpegSession? {
        return session
    }

    /**
     * Order is input options, then -i and a path for each input, then output options, then the
     * output path; inputs a and b with output out.mp4 give the input options, -i a -i b, the
     * output options, out.mp4.
     */
    private fun buildCommand(inputs: List<String>, output: String): Array<String> {
        val all = mutableListOf<String>()
        all.addAll(toStrings(inputOptions))

        for (input in inputs) {
            all.add("-i")
            all.add(input)
        }

        all.addAll(toStrings(outputOptions))
        all.add(output)

        return all.toTypedArray()
    }

    private fun onSessionComplete(session: Session) {
        // A cancelled earlier session can still complete later; comparing with the current session
        // keeps it from reaching the callback.
        if (session != this.session)
            return
        
        // The callback gets true when the return code is not a success, so true signals failure.
        onCompleteCallback?.invoke(!session.returnCode.isValueSuccess)
    }

    fun startFile(inputs: List<String>, output: File) {
        start(inputs, output.path)
    }

    fun start(inputs: List<String>, path: String) {
        cancel()

        session = FFmpegKit.executeWithArgumentsAsync(buildCommand(inputs, path)) {
            onSessionComplete(it)
        }
    }

    fun addOutputOption(name: String, value: String) {
        setOption(2, name, value)
    }

    fun setCompletionCallback(callback: ((Boolean) -> Unit)?) {
        onCompleteCallback = callback
    }

    fun cancel() {
        session?.cancel()
    }

    override fun setOption(category: Int, name: String, value: Long) {
        setOption(category, name, value.toString())
    }

    override fun setOption(category: Int, name: String, value: String) {
        val argument = CommandArgument(name, value)
            
        if (category == 1)
            inputOptions.add(argument)
        else if (category == 2)
            outputOptions.add(argument)
    }
}
