package gestures

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.renrorex.player.VideoView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Touch gestures over the video: a vertical drag on the left half changes the window's brightness,
 * on the right half the music volume, a horizontal drag seeks; a single tap shows or hides the
 * controls. Deltas are fractions of the view's size (a drag over the whole height is 1.0); the index
 * passed with volume and seek changes is the number of fingers down.
 */
open class VideoGestureHandler(
    private val activity: Activity,
    private val videoView: VideoView,
) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val detector = GestureDetector(activity, this)
    private var mode = MODE_NONE
    private var accumulated = 0f

    val maxVolume: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /** The music volume being set, in steps of 0..[maxVolume]. */
    var volume: Float = 0f
        private set

    /** The window brightness being set, 0..1. */
    var brightness: Float = 0f
        private set

    override fun onTouch(view: View, event: MotionEvent): Boolean = onTouchEvent(event)

    fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onTouchEnd(event, accumulated)
            mode = MODE_NONE
        }
        return handled
    }

    override fun onDown(e: MotionEvent): Boolean {
        mode = MODE_NONE
        accumulated = 0f
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        // An unset window brightness (-1) follows the system setting: start from the middle.
        val current = activity.window.attributes.screenBrightness
        brightness = if (current < 0f) 0.5f else current
        onGestureBegin()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        videoView.toggleMediaController()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val width = videoView.width.coerceAtLeast(1).toFloat()
        val height = videoView.height.coerceAtLeast(1).toFloat()
        if (mode == MODE_NONE) {
            mode = when {
                abs(distanceX) > abs(distanceY) -> MODE_SEEK
                (e1 ?: e2).x < width / 2 -> MODE_BRIGHTNESS
                else -> MODE_VOLUME
            }
        }
        // Scroll distances run opposite to the finger: a drag upwards gives a positive distanceY.
        when (mode) {
            MODE_BRIGHTNESS -> onBrightnessChanged(distanceX / width, distanceY / height)
            MODE_VOLUME -> onVolumeChanged(distanceY / height, e2.pointerCount)
            MODE_SEEK -> onSeekChanged(-distanceX / width, e2.pointerCount)
        }
        return true
    }

    open fun onGestureBegin() {}

    open fun onBrightnessChanged(deltaX: Float, deltaY: Float) {
        accumulated += deltaY
        brightness = (brightness + deltaY).coerceIn(MIN_BRIGHTNESS, 1f)
        val attributes = activity.window.attributes
        attributes.screenBrightness = brightness
        activity.window.attributes = attributes
    }

    open fun onVolumeChanged(delta: Float, index: Int) {
        accumulated += delta
        volume = (volume + delta * maxVolume).coerceIn(0f, maxVolume.toFloat())
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.roundToInt(), 0)
    }

    /** A drag over the whole width moves [SEEK_RANGE_MS]; media that cannot seek is left alone. */
    open fun onSeekChanged(delta: Float, index: Int) {
        accumulated += delta
        if (!videoView.getCanSeek()) return
        val target = videoView.getCurrentPosition() + (delta * SEEK_RANGE_MS).toLong()
        videoView.seekTo(target.coerceIn(0L, videoView.getDuration()))
    }

    /** [total] is the summed delta of the gesture that ended. */
    open fun onTouchEnd(event: MotionEvent, total: Float) {}

    private companion object {
        const val MODE_NONE = 0
        const val MODE_BRIGHTNESS = 1
        const val MODE_VOLUME = 2
        const val MODE_SEEK = 3
        const val MIN_BRIGHTNESS = 0.01f
        const val SEEK_RANGE_MS = 90_000L
    }
}
