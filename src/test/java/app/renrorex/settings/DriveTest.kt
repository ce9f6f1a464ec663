package app.renrorex.settings

import android.os.Looper
import android.widget.TextView
import app.renrorex.R
import app.renrorex.activities.PreferencesActivity
import app.renrorex.drive.modules.DriveBackup
import app.renrorex.drive.modules.DriveClean
import app.renrorex.drive.modules.DriveRestore
import app.settings2.PrefsStore
import app.settings3.SettingsFragment
import app.sources2.DataSources
import backup.DriveClient
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Drive save, restore and clean against a small Drive v3 stand-in on 127.0.0.1 (file list,
 * resumable upload, media download, batch delete in appDataFolder); from Settings, with nobody
 * signed in, the user is asked to sign in.
 */
@RunWith(RobolectricTestRunner::class)
class DriveTest {
    /** The stand-in's appDataFolder: id to (name, content). */
    private val files = LinkedHashMap<String, Pair<String, ByteArray>>()
    private val pending = HashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { handle(it) }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.query.orEmpty()
        val gzip = ex.requestHeaders.getFirst("Content-Encoding") == "gzip"
        val body = (if (gzip) GZIPInputStream(ex.requestBody) else ex.requestBody).readBytes()
        when {
            ex.requestMethod == "POST" && path == "/upload/drive/v3/files" && "uploadType=resumable" in query -> {
                val id = "f${files.size + pending.size + 1}"
                pending[id] = JSONObject(String(body)).getString("name")
                ex.responseHeaders.add("Location", "http://127.0.0.1:${server.address.port}/upload/drive/v3/files?upload_id=$id")
                reply(ex, "{}")
            }
            ex.requestMethod == "PUT" && path == "/upload/drive/v3/files" -> {
                val id = query.substringAfter("upload_id=")
                val name = pending.remove(id)!!
                files[id] = name to body
                reply(ex, JSONObject().put("id", id).put("name", name).toString())
            }
            ex.requestMethod == "GET" && path == "/drive/v3/files" -> {
                val list = JSONArray()
                files.forEach { (id, f) -> list.put(JSONObject().put("id", id).put("name", f.first)) }
                reply(ex, JSONObject().put("files", list).toString())
            }
            ex.requestMethod == "GET" && path.startsWith("/download/drive/v3/files/") ->
                reply(ex, files.getValue(path.substringAfterLast('/')).second, "application/octet-stream")
            ex.requestMethod == "POST" && path == "/batch/drive/v3" -> {
                val ids = Regex("DELETE \\S*/drive/v3/files/(\\w+)").findAll(String(body)).map { it.groupValues[1] }.toList()
                ids.forEach { files.remove(it) }
                val parts = ids.indices.joinToString("") {
                    "--b\r\nContent-Type: application/http\r\nContent-ID: response-${it + 1}\r\n\r\nHTTP/1.1 204 No Content\r\n\r\n\r\n"
                }
                reply(ex, (parts + "--b--\r\n").toByteArray(), "multipart/mixed; boundary=b")
            }
            else -> reply(ex, "{}", code = 404)
        }
    }

    private fun reply(ex: HttpExchange, text: String, code: Int = 200) = reply(ex, text.toByteArray(), "application/json", code)

    private fun reply(ex: HttpExchange, bytes: ByteArray, type: String, code: Int = 200) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @Test
    fun saveRestoreAndClean() {
        PrefsStore.putString(DriveClient.KEY_ROOT_URL, "http://127.0.0.1:${server.address.port}/")
        // The lists folder is app-wide and may hold other tests' files.
        val dir = DataSources.lists.directory().apply { listFiles()?.forEach { it.delete() } }
        val news = File(dir, "news.m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,News\nhttp://127.0.0.1/news.ts\n") }
        val tv = File(dir, "tv.w3u").apply { writeText("{\"stations\":[]}") }
        val drive = DriveClient.create(null)

        runBlocking { DriveBackup().perform(drive) }
        assertEquals(setOf("news.m3u", "tv.w3u"), files.values.map { it.first }.toSet())

        val saved = news.readText()
        news.delete()
        tv.delete()
        runBlocking { DriveRestore().perform(drive) }
        assertEquals(saved, news.readText())
        assertEquals("{\"stations\":[]}", tv.readText())

        runBlocking { DriveClean().perform(drive) }
        assertTrue(files.isEmpty())
    }

    @Test
    fun saveFromSettingsAsksToSignIn() {
        File(DataSources.lists.directory(), "news.m3u").writeText("#EXTM3U")
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
        settings.findPreference<androidx.preference.Preference>("driveSave")!!.performClick()
        val warning = ShadowDialog.getLatestDialog() as MaterialDialog
        warning.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.drive_sign_in_needed), ShadowToast.getTextOfLatestToast())
        assertFalse(files.isNotEmpty())
    }
}
