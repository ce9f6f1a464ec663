package app.renrorex.videos

import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.recyclerview.widget.RecyclerView
import app.database.AppDatabaseHolder
import app.renrorex.R
import app.renrorex.screens.VideosFragment
import app.renrorex.workers.MediaScannerWorker
import app.sources2.DataSources
import items.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.content.Intent
import android.net.Uri
import app.renrorex.menu.VideoMenu
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.Executors

/** J10: the media scanner files the recordings found on disk, the videos tab lists them newest first, share offers the file and delete removes file and row. */
@RunWith(RobolectricTestRunner::class)
class SavedVideosTest {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun video(name: String, modified: Long, title: String?) =
        File(DataSources.recordings.directory(), name).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(64))
            setLastModified(modified)
            val source = DataSource.toDataSource(path)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
            if (title != null) ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, title)
        }

    @Test
    fun aScannedRecordingIsListedNewestFirst() {
        video("old.mp4", 1_000_000L, "Morning news")
        video("new.mp4", 2_000_000L, null)
        File(DataSources.recordings.directory(), "notes.txt").writeText("not a video")
        val dao = AppDatabaseHolder.getDatabase().getSecondaryDao()
        WorkManagerTestInitHelper.initializeTestWorkManager(org.robolectric.RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())

        MediaScannerWorker.scanPath(DataSources.recordings.directory())
        idleUntil { Executors.newSingleThreadExecutor().submit<Int> { dao.getAll().size }.get() == 2 }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, VideosFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }

        val adapter = (activity.supportFragmentManager.fragments.single() as VideosFragment).itemAdapter!!
        assertEquals(listOf("new", "Morning news"), adapter.adapterItems.map { (it as VideoItem).video.name })

        val newest = (adapter.adapterItems.first() as VideoItem).video
        VideoMenu(newest, list).menu.performIdentifierAction(R.id.item_menu_share, 0)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", send.type)
        assertEquals("new.mp4", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        VideoMenu(newest, list).menu.performIdentifierAction(R.id.item_menu_delete, 0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { list.adapter?.itemCount == 1 }
        assertFalse(File(DataSources.recordings.directory(), "new.mp4").exists())
    }
}
