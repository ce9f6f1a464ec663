/*
 * Abstract playback overlay that inflates the video controls layout into itself and forwards
 * play/pause, seek-bar and close taps to the attached PlaybackControl. It keeps the seek bar and
 * time labels in step with that player. Two runnables on a main-looper Handler drive it: one ticks
 * progress about once per playback second while playing, and the other hides the overlay after the
 * timeout passed to showFor. Playback actions and progress updates return early until
 * setMediaPlayer supplies a player. Seek-bar positions use a 0–1000 scale.
 */
package app.renrorex.player.bases

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import animation.AnimationHide
import animation.AnimationShow
import app.renrorex.R
import app.renrorex.player.VideoView
import app.renrorex.databinding.VideoControlsBinding
import app.renrorex.playback.PlaybackControl
import lg.ViewUtils
import util.DurationFormatter
import java.util.concurrent.TimeUnit

abstract class BasePlaybackControls(context: Context) : PlaybackController(context),
    SeekBar.OnSeekBarChangeListener {

    private var mediaPlayer: PlaybackControl? = null
    private val viewHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val hideAnimation by lazy {
        AnimationHide(context, R.anim.player_fade_out)
    }
    private val showAnimation by lazy {
        AnimationShow(context, R.anim.player_fade_in)
    }
    private val slideInAnimation by lazy {
        AnimationShow(context, R.anim.player_slide_in_bottom)
    }
    private val slideOutAnimation by lazy {
        AnimationHide(context, R.anim.player_slide_out_bottom)
    }
    private var seeking = false

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child. The init block
     * reads it, so inflation happens during construction.
     */
    val binding: VideoControlsBinding by lazy {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        VideoControlsBinding.inflate(inflater, this, true)
    }
    /**
     * Runs before hideRunnable and progressRunnable further down are initialized, so nothing
     * reached from here may schedule or cancel them. A subclass onInitViews override also runs
     * before the subclass's own properties are set.
     */
    init {
        setupListeners()
    }
    private val isPlayingCurrently: Boolean
        get() = mediaPlayer?.isPlaying ?: false

    /**
     * Maps a millisecond position onto the 0–1000 bar: position 30000 of duration 120000 gives
     * 30000*1000/120000 = 250. A null duration falls back to the player's; a missing player or
     * non-positive duration yields 0.
     */
    private fun calculateProgress(position: Number, duration: Number?): Int {
        val dur = duration ?: mediaPlayer?.duration ?: return 0
        if (dur.toLong() <= 0) return 0
        return (position.toLong() * 1000 / dur.toLong()).toInt()
    }

    private fun setupListeners() {
        // Clickable, so taps on empty overlay area reach onRootClick and hide the controls.
        isClickable = true
        isFocusable = true
        binding.controls.playPauseButton.setOnClickListener { onPlayPauseClick() }
        binding.controls.seekBar.apply { max = 1000; setOnSeekBarChangeListener(this@BasePlaybackControls) }
        binding.overlayLayout.overlayButton.setOnClickListener { onCloseButtonClick() }
        setOnClickListener { onRootClick() }
        onInitViews()
    }

    private fun onPlayPauseClick() { togglePlayback() }
    private fun onCloseButtonClick() { closeVideo() }
    private fun onRootClick() { hide() }

    private fun cancelHide() = viewHandler.removeCallbacks(hideRunnable)
    private val hideRunnable = Runnable { hideFromRunnable() }
    private fun hideFromRunnable() { hide() }

    private fun cancelProgress() = viewHandler.removeCallbacks(progressRunnable)
    private val progressRunnable = Runnable { tickProgress() }
    private fun tickProgress() {
        val pos = updateProgress()
        // While playing, schedule the next tick at the next whole second of playback.
        if (isPlayingCurrently) {
            // For example, pos 12345 gives a 655 ms delay. When paused, ticking stops until
            // scheduleProgressUpdate is called again.
            scheduleProgressUpdate(1000L - pos % 1000L)
        }
    }

    private fun scheduleProgressUpdate(delay: Number) {
        // Cancelling first leaves only the newly posted tick pending. A zero or negative delay
        // posts it at once.
        cancelProgress()
        val d = delay.toLong()
        if (d <= 0) { viewHandler.post(progressRunnable); return }
        viewHandler.postDelayed(progressRunnable, d)
    }

    private fun scheduleHide(timeout: Number) {
        cancelHide()
        val t = timeout.toLong()
        // A non-positive timeout leaves the earlier hide cancelled, so the controls stay up until
        // hide is called.
        if (t <= 0) return
        viewHandler.postDelayed(hideRunnable, t)
    }

    private fun togglePlayback() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) player.pause() else player.start()
        // Read after pause/start, so the icon shows the player's reported state.
        updatePlayIcon()
        show()
    }

    private fun updatePlayIcon() { setPlayIcon(binding.controls.playPauseButton, isPlayingCurrently) }

    protected open fun setPlayIcon(button: ImageButton, playing: Boolean) {
        button.setImageResource(
            if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }

    override fun hide() {
        if (!isShowing) return
        hideAnimation.show(this)
        slideOutAnimation.show(binding.controlsPanel)
    }

    override fun showFor(timeout: Number) {
        // The animations play only when the overlay goes from hidden to shown. Refresh and the
        // hide timer run on every call, so repeated calls extend the visible time.
        if (!isShowing) {
            showAnimation.show(this)
            slideInAnimation.show(binding.controlsPanel)
        }
        refreshState()
        scheduleHide(timeout)
    }

    private fun updateProgress(): Long {
        // While the thumb is dragged nothing is written, so the bar is not pulled from the finger.
        val player = if (seeking) return 0L else mediaPlayer ?: return 0L
        val dur = player.duration
        val pos = player.currentPosition
        // bufferPercentage (0–100) is multiplied by 10 to match the 0–1000 scale.
        binding.controls.seekBar.apply { isEnabled = player.canSeek; progress = calculateProgress(pos, dur); secondaryProgress = player.bufferPercentage * 10 }
        binding.controls.durationText.text = DurationFormatter.instance.format(dur, TimeUnit.MILLISECONDS)
        binding.controls.positionText.text = DurationFormatter.instance.format(pos, TimeUnit.MILLISECONDS)
        return pos
    }

    /**
     * Ticking starts on attach and on becoming visible, and stops on detach.
     */
    override fun onAttachedToWindow() { super.onAttachedToWindow(); scheduleProgressUpdate(0) }
    override fun onDetachedFromWindow() { super.onDetachedFromWindow(); cancelProgress() }

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by updateProgress also fires this callback; this guard keeps it from
        // seeking.
        if (!fromUser) return
        val player = mediaPlayer ?: return
        // Inverse of calculateProgress: progress 250 of duration 120000 gives 30000 ms.
        val newPos = (player.duration * progress) / 1000L
        player.seekTo(newPos)
        binding.controls.positionText.text = DurationFormatter.instance.format(newPos, TimeUnit.MILLISECONDS)
    }

    /**
     * Stops auto-hide and ticks for the whole drag.
     */
    override fun onStartTrackingTouch(bar: SeekBar) { seeking = true; cancelHide(); cancelProgress() }
    override fun onStopTrackingTouch(bar: SeekBar) { seeking = false; show() }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) scheduleProgressUpdate(0)
    }

    protected open fun onInitViews() {}

    override fun setAnchorView(anchorView: View?) {
        // Detaching first lets the controls move between anchors, since addView rejects a view
        // that already has a parent. A null or non-ViewGroup anchor leaves them detached.
        ViewUtils.removeFromParent(this)
        val parent = anchorView as? ViewGroup ?: return
        parent.addView(this, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun setEnabled(enabled: Boolean) {
        for (btn in listOf(binding.controls.playPauseButton, binding.controls.seekBar)) { btn.isEnabled = enabled }
        if (enabled) { updatePauseButton() }
        super.setEnabled(true)
    }

    private fun updatePauseButton() {
        binding.controls.playPauseButton.isEnabled = mediaPlayer?.canPause == true
    }

    override fun setMediaPlayer(player: PlaybackControl) { mediaPlayer = player; refreshState() }

    open fun closeVideo() {
        retrieveVideoView()?.run { openCurrentMedia(); start() }
        binding.overlayLayout.root.visibility = View.GONE
    }

    private fun retrieveVideoView(): VideoView? {
        val player = mediaPlayer ?: return null
        return player as? VideoView
    }

    /**
     * State 5 shows the overlay layout, and 1, 3 and 4 hide it. States 3 and 4 also re-show the
     * controls if they are visible; other values change nothing.
     */
    override fun setPlayerState(state: Int) {
        val view = binding.overlayLayout.root
        when (state) {
            1 -> view.visibility = View.GONE
            5 -> view.visibility = View.VISIBLE
            3, 4 -> {
                view.visibility = View.GONE
                if (isShowing) show()
            }
        }
    }

    open fun refreshState() { updatePlayIcon(); scheduleProgressUpdate(0) }
}
