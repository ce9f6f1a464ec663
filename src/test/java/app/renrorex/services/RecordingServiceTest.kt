package app.renrorex.services

import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.database.AppDatabaseHolder
import app.media.control.FavoritesManager
import app.renrorex.R
import app.renrorex.activities.RecordingsActivity
import app.renrorex.models.Station
import app.sources2.DataSources
import app.video.actions.IntentLauncher
import app.video.actions.VideoActionRegistry
import androidx.preference.PreferenceManager
import videoactions.BaseVideoAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import garnorix.models.Vimedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import playlist2.MediaListDialog
import java.util.concurrent.Executors

/**
 * J9: the record action on a station's stream has the recorder service record it; the recordings screen
 * lists it until it is stopped from its menu, and the file in the recordings folder is scanned into the
 * saved videos.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingServiceTest {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun aStationIsRecordedListedUntilStoppedAndScanned() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val videos = AppDatabaseHolder.getDatabase().getSecondaryDao()
        StreamServer().use { server ->
            val station = Station(name = "Live One", url = server.url("/live"))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            IntentLauncher.instance.playOrPrompt(activity, station, Vimedia(server.url("/live")))
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.filterIsInstance<MediaListDialog>().single()
                .pick(app.getString(R.string.RECORD_TITLE))
            assertEquals(app.getString(R.string.RECORDING_STARTED), ShadowToast.getTextOfLatestToast())
            val service = Robolectric.buildService(RecorderService::class.java, shadowOf(app).nextStartedService)
                .create().startCommand(0, 1).get()
            val recording = service.output.single()
            assertEquals(DataSources.recordings.directory(), recording.outputFile.parentFile)
            assertTrue(recording.outputFile.name.startsWith("Live One ("))
            assertTrue(FavoritesManager.isRecording(station))
            assertTrue(shadowOf(service).lastForegroundNotification != null)
            idleUntil { recording.outputFile.length() >= StreamServer.SHORT_LENGTH }

            val screen = Robolectric.buildActivity(RecordingsActivity::class.java).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { list.adapter?.itemCount == 1 }

            // What the platform's metadata reader finds in the finished file.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(recording.outputFile.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
            shadowOf(screen).clickMenuItem(R.id.action_purgeAll)
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
            idleUntil { service.output.isEmpty() && list.adapter?.itemCount == 0 }
            assertTrue(shadowOf(service).isForegroundStopped)
            assertEquals(false, FavoritesManager.isRecording(station))
            assertTrue(recording.outputFile.length() >= StreamServer.SHORT_LENGTH)

            val scanned = { Executors.newSingleThreadExecutor().submit<List<String>> { videos.getAll().map { it.path } }.get() }
            idleUntil { recording.outputFile.path in scanned() }
        }
    }

    @Test
    fun restrictedPlaylistsOfferNoRecordingAndAudioOnlyForAudioStations() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.restricted), true).commit()
        val media = Vimedia("http://127.0.0.1:9/live")
        fun offered(station: Station) = VideoActionRegistry.instance.findApplicable(app, station, media)
            .map { (it as BaseVideoAction).kind }
            .filter { it == BaseVideoAction.Kind.RECORD || it == BaseVideoAction.Kind.AUDIO_PLAYER }

        assertEquals(emptyList<BaseVideoAction.Kind>(), offered(Station(name = "TV", url = media.url)))
        assertEquals(listOf(BaseVideoAction.Kind.AUDIO_PLAYER), offered(Station(audio = true, name = "Radio", url = media.url)))
    }
}
