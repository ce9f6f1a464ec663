package app.renrorex.cast

import android.content.ComponentName
import app.renrorex.textViews
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.renrorex.R
import app.renrorex.activities.CastControlsActivity
import app.renrorex.models.Station
import app.video.actions.IntentLauncher
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import garnorix.models.Vimedia
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import playlist2.MediaListDialog
import app.renrorex.cast.services.CastLocalService
import cast.CastHttpService

/**
 * Casting from the media actions with a cast session open (the receiver is the stand-in in
 * [CastReceiverStandIn]): a stream URL is loaded on the receiver as it is, a file of the phone
 * through the local HTTP service, which the receiver's idle state and the session's end stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [
        CastReceiverStandIn.ShadowCastContext::class, CastReceiverStandIn.ShadowSessionManager::class,
        CastReceiverStandIn.ShadowSession::class, CastReceiverStandIn.ShadowCastSession::class,
        CastReceiverStandIn.ShadowRemoteMediaClient::class
    ]
)
class CastActionTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var activity: FragmentActivity
    private val services = Robolectric.buildService(CastLocalService::class.java)

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CastReceiverStandIn.connect(activity)
    }

    @After
    fun tearDown() {
        services.destroy()
        CastReceiverStandIn.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun castingAStreamLoadsItsUrlAndTypeOnTheReceiver() {
        val url = "http://127.0.0.1:8080/live/news.m3u8"
        val station = Station(name = "News", url = url)

        // Two cast actions apply to an HLS stream: the list of actions is offered.
        assertTrue(IntentLauncher.instance.playOrPrompt(activity, station, Vimedia(url)))
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is MediaListDialog })
        val rows = textViews(ShadowDialog.getLatestDialog().window!!.decorView)
        rows.first { it.text.toString() == activity.getString(R.string.action_cast) }.performClick()
        idle()

        val load: MediaInfo = CastReceiverStandIn.loaded.single()
        assertEquals(url, load.contentId)
        assertEquals("application/vnd.apple.mpegurl", load.contentType)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, load.streamType)
        assertEquals("News", load.metadata!!.getString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE))
        // Once the receiver accepted the load, the expanded controller opens.
        assertEquals(
            CastControlsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun castingAFileServesItToTheReceiverUntilTheReceiverIdles() {
        val bytes = ByteArray(600) { (it % 199).toByte() }
        val file = File(folder.root, "clip.mp4").apply { writeBytes(bytes) }
        val service = castLocalFile(file)

        val load = CastReceiverStandIn.loaded.single()
        assertEquals(service.url, load.contentId)
        assertEquals("video/mp4", load.contentType)
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, load.streamType)
        val part = (URL(load.contentId).openConnection() as HttpURLConnection).apply {
            setRequestProperty("Range", "bytes=10-19")
        }
        assertEquals(206, part.responseCode)
        assertArrayEquals(bytes.copyOfRange(10, 20), part.inputStream.use { it.readBytes() })

        // Playing keeps the server; the receiver going idle stops it.
        CastReceiverStandIn.reportState(MediaStatus.PLAYER_STATE_PLAYING)
        assertTrue(service.isRunning)
        CastReceiverStandIn.reportState(MediaStatus.PLAYER_STATE_IDLE)
        assertFalse(service.isRunning)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun theSessionEndingStopsTheFileServer() {
        val service = castLocalFile(File(folder.root, "clip.mp4").apply { writeBytes(ByteArray(10)) })
        assertTrue(service.isRunning)

        CastReceiverStandIn.endSession()
        assertFalse(service.isRunning)
    }

    /**
     * A file of the phone: only the local action applies, and runs at once. The system's part of
     * the binding (creating the service and handing over its binder) is Robolectric's.
     */
    private fun castLocalFile(file: File): CastHttpService {
        val service = services.create().get()
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, CastLocalService::class.java), service.onBind(Intent())
        )
        assertTrue(IntentLauncher.instance.playOrPrompt(activity, Station(name = "Clip", url = file.path), Vimedia(file.path)))
        val deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        while (CastReceiverStandIn.loaded.isEmpty() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        idle()
        return service
    }
}
