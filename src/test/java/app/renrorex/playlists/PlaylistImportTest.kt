package app.renrorex.playlists

import android.net.Uri
import android.os.Looper
import app.renrorex.models.Playlist
import app.renrorex.tasks.models.ImportResult
import app.sources2.DataSources
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AppCompatActivity
import app.handlers.ViewHandler
import app.renrorex.R
import transfer.ImportDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J2: the import chain (UriPlaybackController → PlaylistImporter → loaders → parsers) stores playlists. */
@RunWith(RobolectricTestRunner::class)
class PlaylistImportTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/news.m3u") { ex ->
            val body = M3U.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        DataSources.lists.directory().listFiles()?.forEach { it.deleteRecursively() }
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /** Runs the app's import of [uri] until its result arrives (at most 5 s). */
    private fun import(uri: Uri): ImportResult {
        val controller = UriPlaybackController()
        controller.playUri(uri)
        val end = System.currentTimeMillis() + 5000
        while (controller.importResults.value == null) {
            check(System.currentTimeMillis() < end) { "no import result" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return controller.importResults.value!!
    }

    private fun stored(name: String) = File(DataSources.lists.directory(), name)

    private fun Playlist.stationCount() = stations.size + groups.sumOf { it.folders.size }

    @Test
    fun urlImportStoresThePlaylistAndABadUrlFails() {
        val result = import(Uri.parse(url("/news.m3u"))) as ImportResult.Success
        val playlist = result.playlists.single()
        assertEquals("news", playlist.displayName)
        assertEquals(3, playlist.stationCount())
        assertEquals(2, playlist.groups.size)
        assertTrue(stored("news.m3u").isFile)

        assertTrue(import(Uri.parse(url("/missing.m3u"))) is ImportResult.Error)
        assertFalse(stored("missing.m3u").exists())
    }

    @Test
    fun fileAndZipImportStoreTheirPlaylists() {
        val cache = RuntimeEnvironment.getApplication().cacheDir
        val w3u = File(cache, "sport.w3u").apply { writeText(W3U) }
        val single = import(Uri.fromFile(w3u)) as ImportResult.Success
        assertEquals("Sport", single.playlists.single().displayName)
        assertEquals(1, single.playlists.single().stationCount())
        assertTrue(stored("sport.w3u").isFile)

        val zip = File(cache, "lists.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            listOf("a.m3u" to M3U, "b.w3u" to W3U).forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry()
            }
        }
        val both = import(Uri.fromFile(zip)) as ImportResult.Success
        assertEquals(listOf("a", "Sport"), both.playlists.map { it.displayName })
        assertTrue(stored("a.m3u").isFile && stored("b.w3u").isFile)
        assertTrue(zip.exists()) // the picked file stays; only the import copy is used up
    }

    @Test
    fun aViewIntentUriIsImportedThroughTheImportDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        ViewHandler(activity).handle(Uri.parse(url("/news.m3u")))
        // The import dialog is shown at once and closes itself when the import ends.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.single() is ImportDialog)

        val end = System.currentTimeMillis() + 5000
        while (activity.supportFragmentManager.fragments.isNotEmpty()) {
            check(System.currentTimeMillis() < end) { "the import dialog stayed open" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(stored("news.m3u").isFile)
        assertEquals(activity.getString(R.string.import_done), ShadowToast.getTextOfLatestToast())
    }

    companion object {
        const val M3U = "#EXTM3U url-tvg=\"http://127.0.0.1/epg.xml\"\n" +
            "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",One [HD]\nhttp://127.0.0.1/one.m3u8\n" +
            "#EXTINF:-1 group-title=\"News\",Two\nhttp://127.0.0.1/two.m3u8\n" +
            "#EXTINF:-1 group-title=\"Music\",Three\nhttp://127.0.0.1/three.m3u8\n"
        const val W3U = """{"name":"Sport","stations":[{"name":"Ball","url":"http://127.0.0.1/ball.m3u8"}]}"""
    }
}
