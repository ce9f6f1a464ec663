package app.renrorex.cast

import android.content.Intent
import app.renrorex.cast.devices.Chromecast
import app.renrorex.cast.services.CastLocalService
import app.renrorex.cast.services.CastTranscodeService
import cast.HttpServerService
import garnorix.models.Vimedia
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The local cast server (CastLocalPlayer's service): it serves a file of the phone on the
 * machine's address with HTTP ranges, and the stop action of its notification stops it.
 */
@RunWith(RobolectricTestRunner::class)
class CastServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val controller = Robolectric.buildService(CastLocalService::class.java).create()
    private val service = controller.get()

    @After
    fun tearDown() {
        controller.destroy()
    }

    private fun fetch(url: String, range: String?): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            range?.let { setRequestProperty("Range", it) }
            connectTimeout = 5000
            readTimeout = 5000
        }

    @Test
    fun servesTheFileWithRangesAndStopsFromItsNotification() {
        val bytes = ByteArray(1000) { (it % 251).toByte() }
        val file = File(folder.root, "clip.mp4").apply { writeBytes(bytes) }

        assertTrue(service.startServing(Vimedia(file.path)))
        assertTrue(service.isRunning)
        val url = requireNotNull(service.url)
        assertTrue(url, url.startsWith("http://${service.hostAddress}:${service.port}/"))

        val partial = fetch(url, "bytes=100-199")
        assertEquals(206, partial.responseCode)
        assertEquals("bytes 100-199/1000", partial.getHeaderField("Content-Range"))
        assertEquals("video/mp4", partial.contentType)
        assertArrayEquals(bytes.copyOfRange(100, 200), partial.inputStream.use { it.readBytes() })

        val tail = fetch(url, "bytes=990-")
        assertEquals(206, tail.responseCode)
        assertArrayEquals(bytes.copyOfRange(990, 1000), tail.inputStream.use { it.readBytes() })

        val whole = fetch(url, null)
        assertEquals(200, whole.responseCode)
        assertArrayEquals(bytes, whole.inputStream.use { it.readBytes() })

        // A range that starts past the end is answered 416 with the size.
        val beyond = fetch(url, "bytes=5000-")
        assertEquals(416, beyond.responseCode)
        assertEquals("bytes */1000", beyond.getHeaderField("Content-Range"))

        // The running service is in the foreground with the stop notification; tapping its
        // action sends STOP to the service, which stops serving and leaves the foreground.
        val notification = shadowOf(service).lastForegroundNotification
        notification.actions.single().actionIntent.send()
        val stop: Intent = shadowOf(service.application).nextStartedService
        assertEquals(HttpServerService.ACTION_STOP, stop.action)
        assertEquals(CastLocalService::class.java.name, stop.component?.className)
        controller.withIntent(stop).startCommand(0, 1)
        assertFalse(service.isRunning)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertEquals(null, service.url)
        assertTrue(runCatching { fetch(url, null).responseCode }.isFailure)
    }

    @Test
    fun aMissingFileIsNotFound() {
        assertTrue(service.startServing(Vimedia(File(folder.root, "gone.mp4").path)))
        val url = requireNotNull(service.url)
        assertEquals(404, fetch(url, "bytes=0-9").responseCode)
    }

    @Test
    fun theRemuxServerOffersItsMkvStreamPathOnly() {
        val transcode = Robolectric.buildService(CastTranscodeService::class.java).create()
        val server = transcode.get()
        // The Chromecast device makes the MKV stream source; FFmpeg (the stand-in) writes into its pipe.
        assertTrue(server.castMedia(Vimedia(folder.newFile("live.ts").path), Chromecast()))
        val url = requireNotNull(server.url)
        assertTrue(url, url.endsWith(".mkv"))
        assertEquals(400, fetch(url.removeSuffix(".mkv") + ".mp4", null).responseCode)
        transcode.destroy()
        assertFalse(server.isRunning)
    }
}
