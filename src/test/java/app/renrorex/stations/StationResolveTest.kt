package app.renrorex.stations

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog3.StationDialogFragment
import app.dialogs2.StationChannelsDialog
import app.renrorex.models.Station
import com.sun.net.httpserver.HttpServer
import garnorix.models.Vimedia
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import player.StationPlayer

/**
 * A station picked from a list, as StationPlayer plays it: its page on 127.0.0.1 is resolved by
 * StationMediaLoader (HTML5, Clappr and JW Player setups) behind the loading dialog, which then
 * offers the media found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StationResolveTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        page("/player", """<html><body><video src="/live/stream.m3u8"></video></body></html>""")
        page("/clappr", """<script>var p = new Clappr.Player({source: "http://127.0.0.1/hls/index.m3u8", parentId: "#p"});</script>""")
        page("/jw", """<div id="tv"></div><script>jwplayer("tv").setup({"file": "\/hls\/jw.m3u8", "width": "100%",});</script>""")
        page("/empty", "<html><body><p>Off air</p></body></html>")
        start()
    }
    private lateinit var activity: FragmentActivity
    private lateinit var host: Fragment

    private fun HttpServer.page(path: String, html: String) = createContext(path) { exchange ->
        val body = html.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
    }

    @After
    fun tearDown() = server.stop(0)

    /** Runs the main looper until the loading dialog has closed (the load runs on IO threads). */
    private fun playAndWait(station: Station) {
        StationPlayer.play(station, host)
        val fm = activity.supportFragmentManager
        val deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        } while (fm.fragments.any { it is StationDialogFragment } &&
            System.nanoTime() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun offeredMedia(): List<Vimedia>? = activity.supportFragmentManager.fragments
        .filterIsInstance<StationChannelsDialog>().firstOrNull()
        ?.requireArguments()?.get("list") as List<Vimedia>?

    @Test
    fun pageWithHtml5PlayerResolvesToItsMedia() {
        playAndWait(Station(name = "News", url = url("/player"), userAgent = "StationTest"))

        val media = offeredMedia()!!
        assertEquals(listOf(url("/live/stream.m3u8")), media.map { it.url })
        assertEquals(url("/player"), media.single().referer)
        assertTrue(activity.supportFragmentManager.fragments.none { it is StationDialogFragment })
    }

    @Test
    fun pageWithClapprPlayerResolvesToItsSource() {
        playAndWait(Station(name = "Sport", url = url("/clappr"), userAgent = "StationTest"))

        assertEquals(listOf("http://127.0.0.1/hls/index.m3u8"), offeredMedia()!!.map { it.url })
    }

    @Test
    fun pageWithJwPlayerResolvesToItsFile() {
        playAndWait(Station(name = "Music", url = url("/jw"), userAgent = "StationTest"))

        assertEquals(listOf(url("/hls/jw.m3u8")), offeredMedia()!!.map { it.url })
    }

    @Test
    fun streamUrlIsOfferedAsItIs() {
        playAndWait(Station(name = "Radio", url = url("/radio/live.m3u8"), userAgent = "StationTest"))

        assertEquals(listOf(url("/radio/live.m3u8")), offeredMedia()!!.map { it.url })
    }

    @Test
    fun pageWithoutMediaShowsTheNoMediaMessage() {
        playAndWait(Station(name = "Off air", url = url("/empty"), userAgent = "StationTest"))

        assertNull(offeredMedia())
        assertEquals(activity.getString(app.renrorex.R.string.noMedia), ShadowToast.getTextOfLatestToast())
    }
}
