package app.renrorex.epg

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.dialogs2.EpgProgramDialog
import app.epg.ui.ProgramListFragment
import app.epg.ui.StationEpgFragment
import app.items.EpgProgramItem
import app.renrorex.R
import app.renrorex.menu.StationMenu
import app.renrorex.models.Station
import app.renrorex.activities.PlaylistActivity
import app.renrorex.repository.PlaylistRepository
import app.renrorex.services.AudioService
import app.renrorex.services.bindScreensTo
import android.content.Intent
import android.view.View
import android.widget.TextView
import java.io.File
import com.sun.net.httpserver.HttpServer
import di.AppGraph
import extensions.formatDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

/** A playlist's XMLTV guide on 127.0.0.1 → epg_program rows → the station's EPG screen by day. */
@RunWith(RobolectricTestRunner::class)
class EpgScreenTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        }
    }

    private val hits = AtomicInteger()
    private val noon = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    private val hour = 3_600_000L
    private lateinit var server: HttpServer
    private lateinit var url: String

    private fun xmltv(from: Long) = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(from)) + " +0000"

    private fun programme(title: String, from: Long, to: Long) =
        """<programme start="${xmltv(from)}" stop="${xmltv(to)}" channel="one.tv"><title>$title</title><desc>About $title</desc></programme>"""

    @Before
    fun serveGuide() {
        val body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tv><channel id=\"one.tv\"/>" +
            programme("Morning", noon - 4 * hour, noon - 2 * hour) + // ended: cleaned up
            programme("Midday news", noon - hour, noon + hour) +
            programme("Afternoon", noon + hour, noon + 2 * hour) +
            programme("Tomorrow", noon + 24 * hour, noon + 25 * hour) + "</tv>").toByteArray()
        val now = System.currentTimeMillis()
        val current = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tv><channel id=\"one.tv\"/>" +
            programme("On air", now - hour, now + hour) + "</tv>").toByteArray()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/now.xml") { exchange ->
                hits.incrementAndGet()
                exchange.sendResponseHeaders(200, current.size.toLong())
                exchange.responseBody.use { it.write(current) }
            }
            createContext("/guide.xml") { exchange ->
                hits.incrementAndGet()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        url = "http://127.0.0.1:${server.address.port}/guide.xml"
        AppGraph.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun guideFillsTheStationScreenOnceWhileFresh() {
        // As the playlist's view model does when a playlist with url-tvg is opened.
        val loader = AppGraph.get().epgLoader()
        assertTrue(io { loader.load(url, noon) })
        assertFalse(io { loader.load(url, noon + hour) }) // fresh: not fetched again
        assertEquals(1, hits.get())

        // The station row's menu opens the EPG screen.
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, host).commitNow()
        val station = Station(epgId = "one.tv", name = "One", url = "http://127.0.0.1/one")
        val menu = StationMenu(host, station, activity.findViewById(R.id.fragment_container))
        menu.onMenuItemClick(menu.menu.findItem(R.id.item_menu_add_to_playlist))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as StationEpgFragment

        // Today's tab first, then tomorrow's; today's page lists today's programmes.
        val today = waitFor { screen.childFragmentManager.fragments.filterIsInstance<ProgramListFragment>().firstOrNull() }
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        assertEquals(listOf(formatDate(Date(noon), "dd-MM-YYYY"), formatDate(Date(noon + 24 * hour), "dd-MM-YYYY")),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Midday news", "Afternoon"), today.itemAdapter!!.adapterItems.map { it.program.title })

        // A programme opens its dialog.
        today.adapter!!.onClickListener!!.invoke(today.requireView(), today.itemAdapter!!, today.itemAdapter!!.getAdapterItem(0), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(today.childFragmentManager.fragments.single() is EpgProgramDialog)
    }

    @Test
    fun anOpenedPlaylistFetchesItsGuideAndItsRowsShowWhatIsOnNow() {
        // A stored playlist whose url-tvg names the guide, opened as the playlists tab opens it.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "guide.m3u").apply {
            writeText("#EXTM3U url-tvg=\"http://127.0.0.1:${server.address.port}/now.xml\"\n" +
                "#EXTINF:-1 tvg-id=\"one.tv\",One\nhttp://127.0.0.1/one.m3u8\n")
        }
        val playlist = file.inputStream().use { PlaylistRepository.parse(file, it, true) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaylistActivity::class.java).putExtra("list", playlist)
        // The playlist screen's audio mini bar binds the audio service (AppClients.bindScreensTo).
        val audio = Robolectric.buildService(AudioService::class.java).create().also { bindScreensTo(it.get()) }
        val opened = Robolectric.buildActivity(PlaylistActivity::class.java, intent).setup()
        val activity = opened.get()

        val title = waitFor {
            activity.window.decorView.findViewsWithText("On air").firstOrNull { it.id == R.id.programTitle && it.isShown }
        }
        assertEquals("On air", (title as TextView).text.toString())
        assertEquals(1, hits.get())
        opened.pause().stop().destroy()
        audio.destroy()
    }

    private fun View.findViewsWithText(text: String): List<View> =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun <T : Any> waitFor(find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
        }
    }

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
