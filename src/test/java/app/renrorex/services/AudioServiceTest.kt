package app.renrorex.services

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.renrorex.R
import app.renrorex.activities.MainActivity
import app.renrorex.models.Station
import app.renrorex.player.AudioPlayerController
import app.video.actions.IntentLauncher
import events.EventBus
import events.PlaybackState
import garnorix.models.Vimedia
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import playlist2.MediaListDialog
import java.util.concurrent.Executors

/**
 * Background audio: the audio action on a station's stream from 127.0.0.1 has AudioService play it in
 * the foreground; the home screen's mini bar shows it, pauses and stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioServiceTest {
    private lateinit var server: StreamServer
    private lateinit var controller: ServiceController<AudioService>
    private val subscriber = StateLog()
    private val states get() = subscriber.states

    /** Keeps the PlaybackState events AudioService posts. */
    class StateLog {
        val states = mutableListOf<PlaybackState>()

        @Subscribe
        fun on(state: PlaybackState) {
            states += state
        }
    }

    @Before
    fun setUp() {
        server = StreamServer()
        EventBus.register(subscriber)
        controller = Robolectric.buildService(AudioService::class.java).create()
    }

    @After
    fun tearDown() {
        controller.destroy()
        EventBus.unregister(subscriber)
        server.close()
    }

    private fun send(intent: Intent) {
        controller.withIntent(intent).startCommand(0, 1)
    }

    private fun play(url: String) = send(
        Intent(AudioService.ACTION_PLAY).putExtra("media", Vimedia(url)).putExtra("title", "Radio 127")
    )

    /** Runs the main looper until [done], for at most 5 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; states $states" }
            Thread.sleep(10)
        }
    }

    @Test
    @Config(application = app.renrorex.Application::class)
    fun audioActionPlaysInForegroundUnderTheMiniBarWhichPausesAndStops() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val service = controller.get()
        bindScreensTo(service)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = home.findViewById<AudioPlayerController>(R.id.audio_player)
        assertFalse(bar.isVisible)

        // A station's media, as its channel list hands it over: the media actions are offered.
        val station = Station(name = "Radio 127", url = server.url("/live"))
        IntentLauncher.instance.playOrPrompt(home, station, Vimedia(server.url("/live")))
        shadowOf(Looper.getMainLooper()).idle()
        val actions = home.supportFragmentManager.fragments.filterIsInstance<MediaListDialog>().single()
        assertTrue(actions.titles.containsAll(listOf(home.getString(R.string.action_audio), home.getString(R.string.RECORD_TITLE))))
        actions.pick(home.getString(R.string.action_audio))
        val play = generateSequence { shadowOf(app).nextStartedService }.first { it.action == AudioService.ACTION_PLAY }
        send(play)
        idleUntil { service.getPlayer().isPlaying && bar.isVisible }

        assertEquals(listOf(PlaybackState.PREPARING, PlaybackState.PLAY), states)
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals("Radio 127", shadowOf(notification).contentTitle)
        assertFalse(shadowOf(service).isForegroundStopped)
        assertEquals("Radio 127", bar.findViewById<TextView>(R.id.third_label).text.toString())
        assertTrue(bar.findViewById<View>(R.id.first_icon).isVisible)

        bar.findViewById<View>(R.id.first_icon).performClick()
        assertFalse(service.getPlayer().isPlaying)
        assertTrue(bar.findViewById<View>(R.id.second_icon).isVisible)
        bar.findViewById<View>(R.id.second_icon).performClick()
        assertTrue(service.getPlayer().isPlaying)

        bar.findViewById<View>(R.id.third_icon).performClick()
        idleUntil { states.last() == PlaybackState.STOP }
        assertFalse(service.getPlayer().isPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertFalse(bar.isVisible)
        assertEquals(
            listOf(PlaybackState.PREPARING, PlaybackState.PLAY, PlaybackState.PAUSE, PlaybackState.PLAY, PlaybackState.STOP),
            states
        )
        screen.pause().stop().destroy()
    }

    @Test
    fun streamThatCannotBeOpenedStops() {
        val service = controller.get()
        play(server.url("/missing"))
        idleUntil { states.lastOrNull() == PlaybackState.STOP }

        assertEquals(listOf(PlaybackState.PREPARING, PlaybackState.STOP), states)
        assertFalse(service.getPlayer().isPrepared())
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun playWithoutMediaIsIgnored() {
        send(Intent(AudioService.ACTION_PLAY))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(states.isEmpty())
        assertEquals(null, shadowOf(controller.get()).lastForegroundNotification)
    }
}
