package activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.renrorex.databinding.PlayerActivityBinding
import app.renrorex.models.Station
import app.renrorex.player.VideoView
import app.renrorex.player.bases.BasePlaybackControls
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Root of the full-screen player's activity chain (PlayerGestureActivity → FfmpegFallbackActivity →
 * BannerAdActivity → ProgramGuideActivity → PlayerActivity): it shows the player_activity layout,
 * hands the video view's prepared and error events to the chain, and switches or reopens the video
 * view's player for the layers above.
 */
abstract class BaseBindingActivity : AppCompatActivity() {

    lateinit var binding: PlayerActivityBinding
        private set

    private val handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler = handler

    fun videoView(): VideoView = binding.videoView

    /** The controls over the video (playback bar, EPG row, completion overlay). */
    abstract fun playerControls(): BasePlaybackControls

    /** The station being played, or null when the video is no playlist station. */
    abstract fun currentStation(): Station?

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = PlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    protected open fun setupViews() {
        videoView().onPreparedListener = IMediaPlayer.OnPreparedListener { onPrepared(it) }
        // A player that could not even be opened is reported without one.
        videoView().onErrorListener = IMediaPlayer.OnErrorListener { player, what, extra ->
            if (player == null) {
                onPlaybackFailed()
                true
            } else {
                onError(player, what, extra)
            }
        }
    }

    open fun onPrepared(player: IMediaPlayer) {}

    /** An error nothing above handles ends playback. */
    open fun onError(player: IMediaPlayer, what: Int, extra: Int): Boolean {
        onPlaybackFailed()
        return true
    }

    open fun onPlaybackFailed() {
        finish()
    }

    /** Playback started (true) or paused (false). */
    open fun onStateChanged(value: Boolean) {}

    /** Applies to the player that is created next, e.g. by [reopenMedia]. */
    fun setBackend(backend: VideoView.Backend) {
        videoView().backend = backend
    }

    /** Opens the current media again in a new player and plays it once prepared. */
    fun reopenMedia() {
        videoView().openCurrentMedia()
        videoView().start()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        videoView().stopPlayback()
        super.onDestroy()
    }
}
