/*
 * Drives a compact set of playback controls for a PlaybackBinder: two icons switch between pause
 * and start, a third stops, a seek bar moves the position, and labels show the title, duration and
 * position. A clock created at construction calls updateState, which enables and shows the
 * controls from the player's state and then writes the times through updateTime; refresh asks that
 * clock to update now. Assigning a player, a click, a finished seek and becoming visible all call
 * refresh. The isSeeking flag, set only while the user drags the bar, stops updates from moving
 * the bar under the finger.
 */
package app.renrorex.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.renrorex.R
import app.renrorex.databinding.PlayerControlsBinding
import app.renrorex.binder.PlaybackBinder
import lg.DimensionUtils
import app.platform.ClockUtils
import util.DurationFormatter
import java.util.concurrent.TimeUnit

open class AudioPlayerController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Inflated on first access, which happens in bindListeners during init, and attached to this
     * layout as its child.
     */
    private val binding by lazy {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        PlayerControlsBinding.inflate(inflater, this, true)
    }

    private val progressUpdater = ClockUtils.createClock {
        val position = try {
            updateState()
        } catch (e: Exception) {
            // A failing player counts as position zero
            0L
        }
        // Returns the milliseconds left until the next whole second of playback, e.g. position
        // 2300 gives 1000 - 300 = 700, while position zero gives a full 1000.
        SECOND_MILLIS - position % SECOND_MILLIS
    }

    private var isSeeking = false

    var player: PlaybackBinder? = null
        set(value) {
            field = value
            // Redraws at once so a new or cleared player shows without waiting for the clock.
            refresh()
        }

    init {
        bindListeners()
        progressUpdater.start()
    }

    private fun bindListeners() {
        ViewCompat.setElevation(this, DimensionUtils.dipToPixels(context, 8f))
        with(binding) {
            firstIcon.setOnClickListener(this@AudioPlayerController)
            secondIcon.setOnClickListener(this@AudioPlayerController)
            thirdIcon.setOnClickListener(this@AudioPlayerController)
            seekBar.setOnSeekBarChangeListener(this@AudioPlayerController)
        }
    }

    private fun seekTo(position: Int) {
        player?.run {
            seekTo(position.toLong())
            refresh()
        }
    }

    private fun formatTime(value: Number): String {
        return DurationFormatter.instance.formatDuration(value.toLong(), TimeUnit.MILLISECONDS, false)
    }

    private val videoTitle: String?
        get() = player?.trackTitle

    fun refresh() {
        progressUpdater.update()
    }

    protected open fun updateState(): Long {
        // With no player the views are left unchanged and the clock callback gets position zero.
        val player = player ?: return 0L
        val connected = player.isPrepared
        with(binding) {
            firstIcon.isEnabled = connected
            secondIcon.isEnabled = connected
            seekBar.isEnabled = connected && player.canSeek
            thirdLabel.text = videoTitle

            val isPlaying = connected && player.isPlaying
            // Exactly one of pause and start is visible: pause while playing, start otherwise,
            // including when the player is not prepared.
            firstIcon.isVisible = isPlaying
            secondIcon.isVisible = !isPlaying
        }
        return updateTime(connected)
    }

    private val duration: Long
        get() {
            return player?.duration ?: 0L
        }

    private val position: Long
        get() {
            return player?.currentPosition ?: 0L
        }

    private val progressPosition: Int
        get() {
            val duration = duration
            if (duration <= 0L) {
                return 0
            }
            // Progress in thousandths of the duration, e.g. 30000 ms of 120000 ms gives 250; a
            // zero or negative duration returns 0 instead of dividing by it.
            return (position * 1000L / duration).toInt()
        }

    private val bufferPercentage: Int
        get() {
            return player?.bufferPercentage ?: 0
        }

    protected open fun updateTime(readyState: Boolean): Long {
        with(binding) {
            firstLabel.text = formatTime(duration)
            secondLabel.text = formatTime(position)
            // Skipped during a drag so the thumb stays where the user holds it; the time labels
            // above still update.
            if (!isSeeking) {
                seekBar.progress = progressPosition
                // Buffer percent times ten puts it on the same thousandths scale as the primary
                // progress, e.g. 50% gives 500.
                seekBar.secondaryProgress = bufferPercentage * 10
            }
        }
        return position
    }

    override fun onClick(v: View) {
        val connector = player ?: return
        when (v.id) {
            R.id.first_icon -> connector.pause()
            R.id.second_icon -> connector.start()
            R.id.third_icon -> connector.stop()
        }
        refresh()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        // Only user drags change the position label, which shows the progress value under the
        // thumb.
        binding.secondLabel.text = formatTime(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Cleared before seeking so the refresh inside seekTo can move the bar again.
        isSeeking = false
        seekTo(seekBar.progress)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only becoming visible triggers a redraw; hiding does nothing here.
        if (visibility == VISIBLE) {
            refresh()
        }
    }

    companion object {
        private val SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
