package app.renrorex.playlists

import android.content.Intent
import app.renrorex.textViews
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.renrorex.R
import app.renrorex.activities.PlaylistActivity
import app.renrorex.models.Playlist
import app.renrorex.settings.PlaylistSyncTimes
import app.renrorex.tasks.models.ImportResult
import app.renrorex.ui4.GroupFragment
import app.renrorex.ui4.PlaylistShareFragment
import app.renrorex.ui4.SearchFragment
import app.renrorex.widgets.SearchActionView
import androidx.appcompat.widget.Toolbar
import app.sources2.DataSources
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import app.renrorex.services.AudioService
import app.renrorex.services.bindScreensTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * J4: a playlist from 127.0.0.1 opened in PlaylistActivity: its groups open, a group with a source
 * URL loads its list from that URL, and the root syncs from the playlist's URL once 24 h have
 * passed since its last update.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistBrowseTest {
    private val listHits = AtomicInteger()
    @Volatile
    private var listBody = ""
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/list.w3u") { ex ->
            listHits.incrementAndGet()
            val body = listBody.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        createContext("/offair") { ex ->
            val body = "<html><body><p>Off air</p></body></html>".toByteArray()
            ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        createContext("/more.w3u") { ex ->
            val body = """{"name":"More","stations":[{"name":"Extra One","url":"http://127.0.0.1/x1.m3u8"},
                |{"name":"Extra Two","url":"http://127.0.0.1/x2.m3u8"}]}""".trimMargin().toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private var screen: ActivityController<PlaylistActivity>? = null
    private val audio = Robolectric.buildService(AudioService::class.java)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun list(vararg rootStations: String) = """{"name":"Mine","url":"${url("/list.w3u")}",
        "groups":[{"name":"Sport","stations":[{"name":"Ball","url":"http://127.0.0.1/ball.m3u8"}]},
                  {"name":"More","url":"${url("/more.w3u")}"}],
        "stations":[${rootStations.joinToString(",") { """{"name":"$it","url":"http://127.0.0.1/$it.m3u8"}""" }},
                    {"name":"Off air","url":"${url("/offair")}"}]}"""

    @Before
    fun setUp() {
        DataSources.lists.directory().listFiles()?.forEach { it.deleteRecursively() }
        listBody = list("News")
        // The playlist screen's mini bar binds the service, as Android hands it the running one.
        bindScreensTo(audio.create().get())
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        audio.destroy()
        server.stop(0)
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Imports the playlist from its URL as the playlists tab does. */
    private fun import(): Playlist {
        val controller = UriPlaybackController()
        controller.playUri(Uri.parse(url("/list.w3u")))
        idleUntil("no import result") { controller.importResults.value != null }
        return (controller.importResults.value as ImportResult.Success).playlists.single()
    }

    private fun open(playlist: Playlist): PlaylistActivity {
        val intent = Intent(Intent.ACTION_VIEW).setClassName("app.renrorex", PlaylistActivity::class.java.name)
            .putExtra("list", playlist)
        screen = Robolectric.buildActivity(PlaylistActivity::class.java, intent).setup()
        return screen!!.get()
    }

    /** The list of the fragment on top, laid out. */
    private fun listOnTop(activity: PlaylistActivity): RecyclerView {
        val fragment = activity.supportFragmentManager.fragments.last { it.view != null }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return list
    }

    /** The names shown in the list of the fragment on top. */
    private fun rows(activity: PlaylistActivity): List<String> {
        val list = listOnTop(activity)
        return (0 until list.childCount).flatMap { i -> textViews(list.getChildAt(i)).map { it.text.toString() } }
    }

    private fun click(activity: PlaylistActivity, name: String) {
        val list = listOnTop(activity)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> textViews(row).any { it.text.toString() == name } }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun groupsOpenAndASourceGroupLoadsItsListFromItsUrl() {
        val activity = open(import())
        idleUntil("the playlist was not shown") { rows(activity).contains("News") }
        assertTrue(rows(activity).containsAll(listOf("Sport", "More", "News")))

        click(activity, "Sport")
        assertTrue(activity.supportFragmentManager.fragments.last() is GroupFragment)
        assertTrue(rows(activity).contains("Ball"))

        activity.supportFragmentManager.popBackStackImmediate()
        click(activity, "More")
        assertTrue(activity.supportFragmentManager.fragments.any { it is PlaylistShareFragment })
        idleUntil("the source group's list was not loaded") { rows(activity).contains("Extra One") }
        assertTrue(rows(activity).containsAll(listOf("Extra One", "Extra Two")))
    }

    @Test
    fun aStationWhosePageHasNoMediaShowsTheNoMediaMessage() {
        val activity = open(import())
        idleUntil("the playlist was not shown") { rows(activity).contains("Off air") }

        click(activity, "Off air")
        idleUntil("no message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.noMedia) }
    }

    @Test
    fun theToolbarSearchFindsAStationByNameInTheGroupsToo() {
        val activity = open(import())
        idleUntil("the playlist was not shown") { rows(activity).contains("News") }

        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        val search = menu.findItem(R.id.search).actionView as SearchActionView
        search.setQuery("bal", true)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.last() is SearchFragment)
        idleUntil("no search result") { rows(activity).isNotEmpty() }
        assertEquals(listOf("Ball"), rows(activity).filter { it == "Ball" || it == "News" })
    }

    @Test
    fun theRootIsNotSyncedBefore24Hours() {
        val playlist = import()
        PlaylistSyncTimes.setUpdatedAt(playlist, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1439))
        listBody = list("News", "Late")

        val activity = open(playlist)
        idleUntil("the playlist was not shown") { rows(activity).contains("News") }
        assertEquals(1, listHits.get())
        assertTrue("Late" !in rows(activity))
    }

    @Test
    fun theRootIsSyncedFromItsUrlAfter24Hours() {
        val playlist = import()
        PlaylistSyncTimes.setUpdatedAt(playlist, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24))
        listBody = list("News", "Late")

        val activity = open(playlist)
        idleUntil("the synced playlist was not shown") { rows(activity).contains("Late") }
        assertEquals(2, listHits.get())
        assertEquals(activity.getString(R.string.loading_refreshed), ShadowToast.getTextOfLatestToast())
        assertTrue(PlaylistSyncTimes.minutesSinceSync(playlist) < 1)
    }
}
