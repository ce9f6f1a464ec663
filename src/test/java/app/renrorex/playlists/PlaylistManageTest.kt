package app.renrorex.playlists

import android.content.Intent
import app.renrorex.viewTree
import android.net.Uri
import sharing.shareLink
import sharing.sharePlaylist
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.PlaylistDialogs
import app.playlists2.PlaylistsViewModel
import app.renrorex.R
import app.renrorex.models.Playlists
import app.renrorex.tasks.models.ImportResult
import app.sources2.DataSources
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import menuitem.MenuItem
import playlist2.PlaylistDialog
import java.io.File
import java.util.zip.ZipFile
import manager.PlaylistManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowDialog

/** J3: a stored playlist is deleted after its confirm; export writes a zip that the import reads back. */
@RunWith(RobolectricTestRunner::class)
class PlaylistManageTest {
    private val cache get() = RuntimeEnvironment.getApplication().cacheDir

    /** The playlist folder outlives a test (DataSources keeps its first root): start it empty. */
    @Before
    fun clearStoredPlaylists() {
        DataSources.lists.directory().listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun import(file: File): Playlists {
        val controller = UriPlaybackController()
        controller.playUri(Uri.fromFile(file))
        idleUntil { controller.importResults.value != null }
        return (controller.importResults.value as ImportResult.Success).playlists
    }

    private fun importTwo(): Playlists {
        val a = File(cache, "one.m3u").apply { writeText(PlaylistImportTest.M3U) }
        val b = File(cache, "two.w3u").apply { writeText(PlaylistImportTest.W3U) }
        return Playlists(import(a) + import(b))
    }

    class Removed {
        val files = mutableListOf<File>()

        @Subscribe
        fun on(event: PlaylistManager.Event) {
            if (event.action == PlaylistManager.Action.REMOVED) files += event.file!!
        }
    }

    @Test
    fun theListShowsBothAndDeleteRemovesOneAfterItsConfirm() {
        val playlist = importTwo().first()
        val list = PlaylistsViewModel().apply { startObserving() }
        idleUntil { list.playlists.value?.size == 2 }
        val file = playlist.file!!
        val removed = Removed().also { EventBus.getDefault().register(it) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)

        var deleted = false
        PlaylistDialogs.showPlaylistDialog(activity, playlist) { deleted = true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(file.isFile)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(deleted)
        assertFalse(file.exists())
        assertEquals(listOf(file), removed.files)
        assertEquals(listOf("Sport"), list.playlists.value!!.map { it.displayName })
        EventBus.getDefault().unregister(removed)
    }

    @Test
    fun shareSendsTheFileAndLinkSendsTheUrl() {
        val playlist = importTwo().first().apply { url = "http://127.0.0.1/one.m3u" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val app = shadowOf(activity)
        assertTrue(sharePlaylist(playlist, activity))
        val file = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, file.action)
        assertEquals("one.m3u", file.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertTrue(shareLink(playlist, activity))
        val link = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://127.0.0.1/one.m3u", link.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun exportZipsBothPlaylistsAndImportReadsThemBack() {
        val lists = importTwo()
        val model = PlaylistViewModel()
        model.loadPlaylists(lists)
        idleUntil { model.liveData.value != null }
        val zip = model.liveData.value!!
        assertTrue(zip.name.endsWith(".pkw"))
        assertEquals(setOf("one.m3u", "two.w3u"), ZipFile(zip).use { z -> z.entries().toList().map { it.name }.toSet() })

        lists.forEach { it.file!!.delete() }
        val back = import(zip)
        assertEquals(listOf("one", "Sport"), back.map { it.displayName })
        assertTrue(back.all { it.file!!.isFile })
    }

    @Test
    fun theMenuRenamesShowsInfoMailsTelegramAndTheQrCode() {
        val file = File(cache, "info.w3u").apply {
            writeText("""{"name":"Info","info":"Live sport","contact":"lists@127.0.0.1","telegram":"sportlists",""" +
                """"url":"http://127.0.0.1/info.w3u","stations":[{"name":"Ball","url":"http://127.0.0.1/ball.m3u8"}]}""")
        }
        val playlist = import(file).single()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.start().resume()
        val fragments = activity.supportFragmentManager

        // Each selection dismisses the menu and opens what it names beside it.
        fun select(id: Int): DialogFragment? {
            PlaylistDialog.create(playlist).show(fragments, "menu")
            shadowOf(Looper.getMainLooper()).idle()
            val menu = fragments.findFragmentByTag("menu") as PlaylistDialog
            val list = menu.requireDialog().window!!.decorView.viewTree().filterIsInstance<RecyclerView>().single()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val position = (0 until list.adapter!!.itemCount).single {
                (list.findViewHolderForAdapterPosition(it)!!.itemView.getTag(R.id.fastadapter_item) as MenuItem).identifier == id.toLong()
            }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return fragments.fragments.filterIsInstance<DialogFragment>().singleOrNull { it !is PlaylistDialog }
        }

        val info = select(R.id.info)!!
        assertTrue(info.requireDialog().window!!.decorView.viewTree().filterIsInstance<TextView>().any { it.text.toString() == "Live sport" })
        info.dismissNow()

        val qr = select(R.id.qr)!!
        val image = qr.requireDialog().window!!.decorView.viewTree().filterIsInstance<ImageView>().single { it.drawable is BitmapDrawable }
        assertTrue((image.drawable as BitmapDrawable).bitmap.width > 0)
        qr.dismissNow()

        assertEquals(null, select(R.id.mail))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:lists@127.0.0.1", mail.dataString)
        select(R.id.telegram)
        val telegram = shadowOf(activity).nextStartedActivity
        assertEquals("http://telegram.me/sportlists", telegram.dataString)
        assertEquals("org.telegram.messenger", telegram.`package`)

        val rename = select(R.id.edit)!!
        rename.requireDialog().window!!.decorView.viewTree().filterIsInstance<EditText>().single().setText("Renamed")
        (rename.requireDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(playlist.file!!.exists())
        assertTrue(File(playlist.file!!.parentFile, "Renamed.w3u").isFile)
    }
}
