package app.renrorex.player

import android.app.Activity
import app.renrorex.viewTree
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs2.StationChannelsDialog
import app.renrorex.R
import app.renrorex.activities.PlayerActivity
import app.renrorex.ijkplayer.backends.exoplayer.IjkExoMediaPlayer
import app.renrorex.models.Station
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.renrorex.ads.impl.BannerView
import app.renrorex.services.pick
import playlist2.MediaListDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import player.StationPlayer
import app.player.dialogs.TimerDialog
import app.renrorex.epg.models.EpgProgram
import di.AppGraph
import entities.EpgEntry
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * J6: a station's stream on 127.0.0.1, picked in the app (StationPlayer → the media list → the
 * VideoPlayer action), opens PlayerActivity, which plays it through ExoPlayer; a stream that answers
 * 404 goes through the player's fallback to FFmpeg (ijkplayer) and, failing there too, closes the
 * player with its error.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val openings = java.util.concurrent.atomic.AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // 30 s of 8 kHz mono PCM: 3 s at once, then 0.1 s every 50 ms, as a live encoder would send it.
        createContext("/live.wav") { exchange ->
            val data = 8000 * 2 * 30
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, (44 + data).toLong())
            try {
                exchange.responseBody.use { body ->
                    body.write(wavHeader(data))
                    body.write(ByteArray(48000))
                    var sent = 48000
                    while (sent < data) {
                        body.write(ByteArray(1600))
                        body.flush()
                        sent += 1600
                        Thread.sleep(50)
                    }
                }
            } catch (gone: IOException) {
                // the player stopped reading
            }
        }
        // Its first opening breaks off after 3 s of audio and the player's own retries from there are
        // refused; an opening from the start plays it whole.
        createContext("/breaks.wav") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")
            if (range != null && !range.startsWith("bytes=0-")) {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
            val data = 8000 * 2 * 30
            val opening = openings.incrementAndGet()
            exchange.sendResponseHeaders(200, (44 + data).toLong())
            try {
                exchange.responseBody.use { body ->
                    body.write(wavHeader(data))
                    body.write(ByteArray(if (opening == 1) 48000 else data))
                }
            } catch (gone: IOException) {
                // the player stopped reading, or the first opening broke off
            }
        }
        createContext("/missing.wav") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }

    private fun wavHeader(dataSize: Int): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
        .putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(dataSize)
        .array()

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @After
    fun tearDown() = server.stop(0)

    /**
     * Runs the main looper (and the clock ExoPlayer's playback thread waits on) in [stepMs] steps while
     * the stream's threads work, until [done], for at most [seconds].
     */
    private fun idleUntil(seconds: Int = 10, stepMs: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper and the clock for [millis] in 10 ms steps while the other threads work. */
    private fun runFor(millis: Long) = repeat((millis / 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }

    /** Picks the station in the app: its media list, the only medium, then the play action; returns the player started. */
    private fun openStation(path: String, epgId: String? = null): PlayerActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        StationPlayer.play(Station(name = "Live", url = url(path), epgId = epgId), fragment)
        idleUntil { host.supportFragmentManager.fragments.any { it is StationChannelsDialog } }
        val list = host.supportFragmentManager.fragments.filterIsInstance<StationChannelsDialog>().single()
        val rows = list.dialog!!.window!!.decorView.viewTree().filterIsInstance<RecyclerView>().single()
        idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The medium's actions: play it in the player.
        idleUntil { host.supportFragmentManager.fragments.any { it is MediaListDialog } }
        host.supportFragmentManager.fragments.filterIsInstance<MediaListDialog>().single().pick(host.getString(R.string.action_play))

        val started: Intent = shadowOf(host).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
    }

    @Test
    fun aStationStreamPlaysThroughExoPlayer() {
        val player = openStation("/live.wav")
        val video = player.videoView()

        idleUntil { video.isPlaying() && video.getCurrentPosition() > 0 }
        assertTrue(video.mediaPlayer is IjkExoMediaPlayer)
        assertEquals("Live", player.binding.titleText.text.toString())
        // Unpaid: the player lays out its banner and creates its ad view.
        assertTrue(player.binding.bannerAd.banner.isShown)
        assertNotNull(BannerView.getAdView(player.binding.bannerAd.banner))
        val position = video.getCurrentPosition()
        idleUntil { video.getCurrentPosition() > position }
        player.finish()
    }

    @Test
    fun aMissingStreamFallsBackToFfmpegAndThenClosesWithItsError() {
        val player = openStation("/missing.wav")

        idleUntil { player.isFinishing }
        assertEquals(VideoView.Backend.FFMPEG, player.videoView().backend)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).resultCode)
        assertEquals(player.getString(R.string.playback_error), ShadowToast.getTextOfLatestToast())
    }

    /** Opens the station and waits until ExoPlayer plays it. */
    private fun playing(): PlayerActivity = openStation("/live.wav").also { player ->
        idleUntil { player.videoView().isPlaying() && player.videoView().getCurrentPosition() > 0 }
    }

    @Test
    fun theControlsPauseAndResumePlayback() {
        val player = playing()
        val button = player.playerControls().binding.controls.playPauseButton
        assertTrue(button.isEnabled)

        button.performClick()
        assertFalse(player.videoView().isPlaying())
        // The player thread takes the pause a moment later; from then on the position stands still.
        runFor(500)
        val paused = player.videoView().getCurrentPosition()
        runFor(1000)
        assertEquals(paused, player.videoView().getCurrentPosition())

        button.performClick()
        assertTrue(player.videoView().isPlaying())
        idleUntil { player.videoView().getCurrentPosition() > paused }
        player.finish()
    }

    /** A vertical drag at [x] (a fraction of the width) from 70 % to 40 % of the height. */
    private fun dragUp(area: View, x: Float) {
        val down = SystemClock.uptimeMillis()
        val px = area.width * x
        listOf(MotionEvent.ACTION_DOWN to 0.7f, MotionEvent.ACTION_MOVE to 0.6f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_UP to 0.4f)
            .forEachIndexed { i, (action, y) ->
                val event = MotionEvent.obtain(down, down + i * 20L, action, px, area.height * y, 0)
                area.dispatchTouchEvent(event)
                event.recycle()
            }
    }

    @Test
    fun dragsOverTheVideoSetBrightnessAndVolume() {
        val player = playing()
        // The controls hide themselves 5 s after playback starts and leave the video to the gestures.
        idleUntil { !player.playerControls().isShowing }
        val audio = player.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        val area = player.binding.contentContainer

        dragUp(area, 0.75f)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume)
        assertEquals(View.VISIBLE, player.binding.iconItem.rowLayout.visibility)

        dragUp(area, 0.25f)
        assertTrue(player.window.attributes.screenBrightness > 0.5f)
        player.finish()
    }

    @Test
    fun theSleepTimerStopsThePlayerAtTheTimeSet() {
        val player = openStation("/live.wav")
        shadowOf(player).clickMenuItem(R.id.action_sleep_timer)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = player.supportFragmentManager.fragments.filterIsInstance<TimerDialog>().single().dialog as MaterialDialog
        dialog.getInputField().setText("2")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val left = player.stopTime!! - SystemClock.uptimeMillis()
        assertTrue(left in 119_000L..120_000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left - 1000))
        assertFalse(player.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(player.isFinishing)
    }

    @Test
    fun theStationsProgrammeGuideShowsNowAndNext() {
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        fun program(title: String, from: Int, to: Int) = EpgProgram(
            emptyList(), "one.tv", "EN", title, null, "http://127.0.0.1/guide.xml",
            Date(now + from * hour), Date(now + to * hour), title,
        )
        // The guide as the EPG download stores it; Room refuses the main thread.
        runBlocking(Dispatchers.IO) {
            AppGraph.get().epgListDao().insert(EpgEntry(Date(now), "http://127.0.0.1/guide.xml"))
            AppGraph.get().epgRepository().insertAll(program("Ended", -2, -1), program("Current", -1, 1), program("Next", 1, 2))
        }

        val player = openStation("/live.wav", epgId = "one.tv")
        val row = player.playerControls().binding.programInfo
        idleUntil { row.container.visibility == View.VISIBLE }
        assertTrue(row.currentTitle.text.endsWith(" : Current"))
        assertTrue(row.nextTitle.text.endsWith(" : Next"))
        assertTrue(row.progress.progress in 45..55)
        player.finish()
    }

    @Test
    fun aStreamThatBreaksOffWhilePlayingIsOpenedAgainOnExoPlayer() {
        val player = openStation("/breaks.wav")
        val video = player.videoView()
        idleUntil { video.isPlaying() && video.getCurrentPosition() > 0 }
        val first = video.mediaPlayer

        // ExoPlayer retries the load from where it broke off (refused) and gives up; the player, having
        // played the stream, opens it again 1 s later.
        idleUntil(seconds = 20, stepMs = 100) { openings.get() == 2 && video.mediaPlayer !== first && video.isPlaying() }
        assertTrue(video.mediaPlayer is IjkExoMediaPlayer)
        assertEquals(VideoView.Backend.EXOPLAYER, video.backend)
        assertFalse(player.isFinishing)
        player.finish()
    }
}
