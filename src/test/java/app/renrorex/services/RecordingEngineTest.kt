package app.renrorex.services

import app.player.FFmpegPlayerOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The recorder's FFmpeg command (`-c:a copy -c:v copy -f mp4`, as app/recording/Recorder builds it)
 * copies a stream from 127.0.0.1 into the recordings folder (DataSources' layout: `recordings` under the app's
 * files folder) and reports how it ended.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecordingEngineTest {
    private lateinit var server: StreamServer
    private val failed = mutableListOf<Boolean>()
    private val finished = CountDownLatch(1)

    @Before
    fun setUp() {
        server = StreamServer()
    }

    @After
    fun tearDown() = server.close()

    private fun command(copy: Boolean) = FFmpegPlayerOptions().apply {
        if (copy) {
            addOutputOption("c:a", "copy")
            addOutputOption("c:v", "copy")
        }
        addOutputOption("f", "mp4")
        setCompletionCallback {
            failed += it
            finished.countDown()
        }
    }

    private fun output(name: String): File {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(app.getExternalFilesDir(null) ?: app.filesDir, "recordings").apply { mkdirs() }
        return File(folder, "$name.mp4").apply { delete() }
    }

    @Test
    fun streamIsCopiedUntilCancelled() {
        val file = output("Live (cancel)")
        val command = command(copy = true)
        command.startFile(listOf(server.url("/live")), file)

        val end = System.currentTimeMillis() + 5000
        while (file.length() < 4096 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(file.length() >= 4096)
        command.cancel()

        assertTrue(finished.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(true), failed)
        assertEquals(255, command.getSession()!!.returnCode.value)
        assertTrue(file.isFile)
    }

    @Test
    fun streamThatEndsFinishesTheRecording() {
        val file = output("Short")
        val command = command(copy = true)
        command.startFile(listOf(server.url("/short")), file)

        assertTrue(finished.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(false), failed)
        assertEquals(StreamServer.SHORT_LENGTH.toLong(), file.length())
        assertEquals(StreamServer.SHORT_LENGTH, command.getSession()!!.lastReceivedStatistics.size.toInt())
    }

    @Test
    fun missingStreamOrEncodingFails() {
        val missing = output("Missing")
        command(copy = true).startFile(listOf(server.url("/missing")), missing)
        assertTrue(finished.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(true), failed)
        assertFalse(missing.exists())

        // Without stream copy the run needs an encoder, which the stand-in does not have.
        val encoded = output("Encoded")
        // (It ends at once, possibly before FFmpegPlayerOptions has stored the session, so the session's return
        // code is read rather than the completion callback.)
        val command = FFmpegPlayerOptions().apply { addOutputOption("f", "mp4") }
        command.startFile(listOf(server.url("/short")), encoded)
        val session = command.getSession()!!
        val end = System.currentTimeMillis() + 5000
        while (session.returnCode == null && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(1, session.returnCode.value)
        assertFalse(encoded.exists())
    }
}
