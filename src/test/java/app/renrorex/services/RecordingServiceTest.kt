package app.renrorex.services

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.media.control.FavoritesManager
import app.renrorex.R
import app.renrorex.activities.RecordingsActivity
import app.renrorex.models.Station
import garnorix.models.Vimedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** J9: recording a station through the recorder service; the recordings screen lists it until it is stopped, and the file stays. */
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
    fun aStationIsRecordedAndListedUntilStopped() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        StreamServer().use { server ->
            val station = Station(name = "Live One", url = server.url("/live"))
            FavoritesManager.startStationRecording(app, station, Vimedia(server.url("/live")))
            val service = Robolectric.buildService(RecorderService::class.java, shadowOf(app).nextStartedService)
                .create().startCommand(0, 1).get()
            val recording = service.output.single()
            assertTrue(FavoritesManager.isRecording(station))
            idleUntil { recording.outputFile.length() >= StreamServer.SHORT_LENGTH }

            val screen = Robolectric.buildActivity(RecordingsActivity::class.java).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { list.adapter?.itemCount == 1 }

            FavoritesManager.stopRecording(app)
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
            idleUntil { service.output.isEmpty() && list.adapter?.itemCount == 0 }
            assertTrue(recording.outputFile.name.startsWith("Live One ("))
            assertTrue(recording.outputFile.length() >= StreamServer.SHORT_LENGTH)
            assertEquals(false, FavoritesManager.isRecording(station))
        }
    }
}
