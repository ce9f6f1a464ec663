package app.renrorex.services

import android.content.Intent
import android.os.Looper
import app.renrorex.binder.PlaybackBinder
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** Background audio: AudioService plays a stream from 127.0.0.1 in the foreground and stops it. */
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
    fun playsInForegroundPausesAndStops() {
        val service = controller.get()
        play(server.url("/live"))
        idleUntil { service.getPlayer().isPlaying }

        assertEquals(listOf(PlaybackState.PREPARING, PlaybackState.PLAY), states)
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals("Radio 127", shadowOf(notification).contentTitle)
        assertFalse(shadowOf(service).isForegroundStopped)

        // The mini bar's binder sees the same player.
        val binder = service.onBind(Intent()) as PlaybackBinder
        assertEquals("Radio 127", binder.trackTitle)
        assertTrue(binder.isPrepared && binder.isPlaying)
        binder.pause()
        assertFalse(binder.isPlaying)
        binder.start()
        assertTrue(binder.isPlaying)

        send(Intent(AudioService.ACTION_STOP))
        idleUntil { states.last() == PlaybackState.STOP }
        assertFalse(service.getPlayer().isPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertEquals(
            listOf(PlaybackState.PREPARING, PlaybackState.PLAY, PlaybackState.PAUSE, PlaybackState.PLAY, PlaybackState.STOP),
            states
        )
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
