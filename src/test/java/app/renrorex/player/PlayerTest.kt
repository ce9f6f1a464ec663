package app.renrorex.player

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.renrorex.player.bases.BaseOptionsVideoView
import app.renrorex.services.StreamServer
import garnorix.models.Vimedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.time.Duration

/**
 * The player's video view (player/bases: state machine, render surface, audio focus) on the ijkplayer
 * backend, as VideoView builds it for ijk: a 127.0.0.1 stream prepares and plays, a 404 takes the
 * view's error path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerTest {
    private val server = StreamServer()

    /** The ijk branch of VideoView.createPlayer, on the view bases. */
    private class IjkVideoView(context: Context) : BaseOptionsVideoView(context, null) {
        override fun createPlayer(): IMediaPlayer = IjkMediaPlayer()
    }

    @After
    fun tearDown() = server.close()

    /** Shows the view in an activity (its render surface is created) and plays [url]. */
    private fun open(url: String, onError: IMediaPlayer.OnErrorListener? = null): IjkVideoView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = IjkVideoView(activity)
        activity.setContentView(view)
        view.onErrorListener = onError
        view.setMedia(Vimedia(url))
        view.start()
        return view
    }

    /** Runs the main looper until [done], for at most 5 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun streamPreparesAndPlays() {
        val view = open(server.url("/live"))
        idleUntil { view.isPlaying() }
        assertTrue(view.isInValidState)
        val before = view.getCurrentPosition()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(view.getCurrentPosition() >= before + 2000)

        view.pause()
        assertFalse(view.isPlaying())
        view.stopPlayback()
        assertEquals(null, view.mediaPlayer)
    }

    @Test
    fun missingStreamTakesTheErrorPath() {
        var error: Int? = null
        val view = open(server.url("/missing")) { _, what, _ -> error = what; true }
        idleUntil { error != null }
        assertEquals(IMediaPlayer.MEDIA_ERROR_UNKNOWN, error)
        assertFalse(view.isInValidState)
        assertFalse(view.isPlaying())
    }
}
