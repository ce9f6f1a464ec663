/*
 * Recovers from one player error code instead of failing at once. Before the first onPrepared,
 * that error from an IjkExoMediaPlayer switches the backend to FFmpeg and reopens the media. After
 * preparation, the same error schedules a reopen one second later. Every other case goes to the
 * parent's onError.
 */
package activities

import app.renrorex.ijkplayer.backends.exoplayer.IjkExoMediaPlayer
import app.renrorex.player.VideoView
import platform.showErrorAndFinish
import prefs.PrefKeys
import tv.danmaku.ijk.media.player.IMediaPlayer

abstract class FfmpegFallbackActivity : PlayerGestureActivity() {

    private var prepared: Boolean = false

    private val retryAction = Runnable {
        reopenMedia()
    }

    /**
     * Returns true when a recovery was started. False makes onError defer to the superclass, for
     * example for an error from a non-Exo player before preparation.
     */
    private fun handlePlayerError(player: IMediaPlayer): Boolean {
        return if (prepared) {
            getHandler().postDelayed(retryAction, 1000L)
            true
        } else if (player !is IjkExoMediaPlayer) {
            false
        } else {
            setBackend(VideoView.Backend.FFMPEG)
            reopenMedia()
            true
        }
    }

    override fun onDestroy() {
        // Drops a pending retry before teardown, so reopenMedia cannot run after the activity is
        // destroyed.
        getHandler().removeCallbacks(retryAction)
        super.onDestroy()
    }

    // При ошибке -10000 пробуем повторить воспроизведение или переключиться на FFmpeg.
    override fun onError(player: IMediaPlayer, what: Int, extra: Int): Boolean {
        return when (what) {
            -10_000 -> {
                if (!handlePlayerError(player)) {
                    return super.onError(player, what, extra)
                } else {
                    true
                }
            }

            else -> super.onError(player, what, extra)
        }
    }

    override fun onPrepared(player: IMediaPlayer) {
        prepared = true
        super.onPrepared(player)
    }

    override fun onPlaybackFailed() {
        setResult(RESULT_CANCELED)
        showErrorAndFinish(this, PrefKeys.PLAYBACK_ERROR)
    }
}
