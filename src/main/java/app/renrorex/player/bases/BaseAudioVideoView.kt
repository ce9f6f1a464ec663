/*
 * Adds audio focus handling and muting on top of the render layer. Each override of start,
 * openCurrentMedia, pause, stopPlayback and releasePlayer first runs the superclass version and
 * then requests or abandons focus through a lazily created inner helper. The helper also receives
 * system focus changes and pauses, ducks or resumes playback by calling back into this view. A
 * single muted flag is read both by setMute and by the helper's volume restore, so a focus gain
 * does not make a muted player audible.
 */
package app.renrorex.player.bases

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet

/**
 * 支持音频焦点处理的视频播放器
 *
 * 开始播放时请求音频焦点，暂停、停止或释放播放器时放弃焦点
 *
 * 调用 [setMute] 可以静音，[isMuted] 返回当前是否静音
 */
@Suppress("DEPRECATION")
abstract class BaseAudioVideoView : BaseRenderVideoView {
    /**
     * Uses as? so a missing service gives null instead of throwing; every use goes through ?. and
     * a null manager makes focus requests count as failed.
     */
    private val audioManagerLazy: Lazy<AudioManager?> = lazy {
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    private val audioManager: AudioManager?
        get() = audioManagerLazy.value

    private val audioFocusHelperLazy: Lazy<AudioFocusHelper> = lazy {
        AudioFocusHelper()
    }
    private val audioFocusHelper: AudioFocusHelper
        get() = audioFocusHelperLazy.value

    private var muted = false

    /**
     * 是否已静音
     */
    val isMuted: Boolean
        get() = muted

    /**
     * 传入 true 以静音
     */
    fun setMute(isMute: Boolean) {
        // With no player this returns before muted changes, so the flag only changes while a
        // player exists.
        val player = mediaPlayer ?: return
        muted = isMute
        // These values scale the player's own output on both channels, not the device volume.
        val vol = if (isMute) 0f else 1f
        player.setVolume(vol, vol)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)


    /**
     * 处理音频焦点的请求、放弃与焦点变化
     */
    private inner class AudioFocusHelper : AudioManager.OnAudioFocusChangeListener {
        // reflects audioManager.requestAudioFocus success or failure for lazy focus request.
        private var focusRequestFailed = false

        // Values: 0 (no focus yet), AudioManager.AUDIOFOCUS_GAIN, AUDIOFOCUS_GAIN_TRANSIENT, AUDIOFOCUS_LOSS ...
        private var focusState = 0

        // did we pause for transient focus loss
        private var pausedByFocus = false

        // Only a state of exactly GAIN skips the request. A refused grant sets focusRequestFailed,
        // and a later GAIN callback then starts playback.
        fun requestFocus() {
            if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
                return
            }

            val result = audioManager?.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            // A null result, from a missing AudioManager, also lands here as a failure.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                focusRequestFailed = true
            } else {
                focusState = AudioManager.AUDIOFOCUS_GAIN
            }
        }

        fun abandonFocus() {
            // Clearing the flag stops a later gain callback from restarting playback that was
            // paused on purpose.
            focusRequestFailed = false
            audioManager?.abandonAudioFocus(this)
        }

        override fun onAudioFocusChange(focusChange: Int) {
            // same or duplicate state.
            if (focusState == focusChange) {
                // The system can repeat a change; repeats are ignored so pause or start is not
                // issued twice.
                return
            }
            focusState = focusChange
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    // loss transient can duck, but we'll just pause for now.
                    if (isPlaying()) {
                        // Records that playback should resume on regain; pause() here is the outer
                        // view's override.
                        pausedByFocus = true
                        pause()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    // Ducks to 0.1 on both channels only while playing and unmuted; the GAIN
                    // branch restores 1.0.
                    if (isPlaying() && !isMuted) {
                        mediaPlayer?.setVolume(0.1f, 0.1f)
                    }
                }
                AudioManager.AUDIOFOCUS_GAIN,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                    // Start player if focus request failed or we paused for focus loss.
                    if (focusRequestFailed or pausedByFocus) {
                        start()
                        pausedByFocus = false
                        focusRequestFailed = false
                    }
                    // we weren't playing, or were ducking.
                    if (!isMuted) {
                        // Runs on every gain, undoing a duck, but never unmutes.
                        mediaPlayer?.setVolume(1f, 1f)
                    }
                }
            }
        }

    }

    override fun releasePlayer(clearTargetState: Boolean) {
        super.releasePlayer(clearTargetState)
        // Super returns early when there is no player, yet this line still runs, so focus is
        // abandoned either way.
        audioFocusHelper.abandonFocus()
    }

    override fun openCurrentMedia() {
        super.openCurrentMedia()
        audioFocusHelper.requestFocus()
    }

    override fun start() {
        super.start()
        // Super only records the intent when the player is not ready, but focus is requested
        // regardless.
        audioFocusHelper.requestFocus()
    }

    override fun pause() {
        super.pause()
        audioFocusHelper.abandonFocus()
    }

    override fun stopPlayback() {
        super.stopPlayback()
        audioFocusHelper.abandonFocus()
    }
}
