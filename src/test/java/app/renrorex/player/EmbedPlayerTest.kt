package app.renrorex.player

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.renrorex.R
import app.renrorex.activities.EmbedActivity
import app.renrorex.activities.PlayerActivity
import app.renrorex.models.Station
import app.renrorex.services.pick
import app.webview.media.MediaScriptBridge
import com.sun.net.httpserver.HttpServer
import embed.EmbedFragment
import garnorix.models.Vimedia
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import androidx.fragment.app.Fragment
import player.StationPlayer
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlist2.MediaListDialog

/**
 * J7: a station marked `embed` is offered only the embed action, which opens its page (on
 * 127.0.0.1) in the in-page player's WebView; the media the page plays, as the page's capture
 * script reports it, goes on to the full-screen player.
 */
@RunWith(RobolectricTestRunner::class)
class EmbedPlayerTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/page.html") { exchange ->
            val page = "<html><body><video src=\"/live.m3u8\" autoplay></video></body></html>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html")
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        start()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @After
    fun tearDown() = server.stop(0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picks an embed station in the app (a playlist row or a favourite), as StationPlayer plays it. */
    private fun openEmbedded(): EmbedActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        // Its page is blocked for the other players: the embed action is the only one, run at once.
        StationPlayer.play(Station(name = "Embedded", url = url("/page.html"), embed = true), fragment)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(EmbedActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(EmbedActivity::class.java, started).setup().get().also { idle() }
    }

    private fun EmbedActivity.page() = supportFragmentManager.findFragmentById(R.id.fragment_container) as EmbedFragment

    @Test
    fun theEmbedActionOpensTheStationsPageAndItsMediaGoesToThePlayer() {
        val embed = openEmbedded()
        val web = embed.page().webView!!
        assertEquals(url("/page.html"), shadowOf(web).lastLoadedUrl)

        // The page loads: the capture script runs in it and the settings sheet shows.
        shadowOf(web).webViewClient.run {
            onPageStarted(web, url("/page.html"), null)
            onPageFinished(web, url("/page.html"))
        }
        idle()
        assertEquals(MediaScriptBridge.CAPTURE_SCRIPT, shadowOf(web).lastEvaluatedJavascript)
        assertEquals(View.VISIBLE, embed.binding.desktopMode.visibility)

        // The script reports the page's video source through the bridge, as the WebView would.
        val bridge = shadowOf(web).getJavascriptInterface(MediaScriptBridge.NAME) as MediaScriptBridge.ScriptMessageHandler
        bridge.onMedia(url("/live.m3u8"), url("/page.html"))
        idle()

        // The found media is a plain station's medium: the actions are offered, play opens the player.
        embed.supportFragmentManager.fragments.filterIsInstance<MediaListDialog>().single()
            .pick(embed.getString(R.string.action_play))
        val player = shadowOf(embed).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        @Suppress("DEPRECATION")
        val media = player.extras!!.get("media") as Vimedia
        assertEquals(url("/live.m3u8"), media.url)
        assertEquals(url("/page.html"), media.referer)
        assertEquals("Embedded", (player.extras!!.get("video") as Station).name)
    }

    @Test
    fun anotherSitesPageIsNotFollowedButAMediaLinkIsTakenAsFoundMedia() {
        val embed = openEmbedded()
        val page = embed.page()
        val web = page.webView!!
        val client = shadowOf(web).webViewClient

        // Same site: the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, request(url("/other.html"))))
        // Another site the page itself opens: consumed, not loaded, nothing offered.
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://ads.example/pop.html")))
        idle()
        assertEquals(url("/page.html"), shadowOf(web).lastLoadedUrl)
        assertTrue(embed.supportFragmentManager.fragments.none { it is MediaListDialog })

        // A stream on another host: found media, offered to the players.
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://localhost:${server.address.port}/live.m3u8")))
        idle()
        assertEquals(1, embed.supportFragmentManager.fragments.filterIsInstance<MediaListDialog>().size)
    }

    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
