/*
 * Wraps a lazily built IjkMediaPlayer behind PlaybackControl and reports lifecycle changes to one
 * optional PlaybackListener. open resets the player, sets the source and prepares asynchronously;
 * the player's prepared callback marks it prepared and starts playback at once. The prepared flag
 * gates start and pause, and errors reset the player and report a stop.
 */
package app.media4

import app.renrorex.playback.PlaybackControl
import app.renrorex.playback.Readiness
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class MediaPlayerWrapper :
    PlaybackControl,
    IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnPreparedListener {
    /**
     * Listeners are attached when the player is first built, so the first call that touches
     * player, even the stop inside resetPlayer, creates it.
     */
    private val player by lazy {
        IjkMediaPlayer().apply {
            setOnBufferingUpdateListener(this@MediaPlayerWrapper)
            setOnErrorListener(this@MediaPlayerWrapper)
            setOnPreparedListener(this@MediaPlayerWrapper)
        }
    }
    private var loading = false
    private var prepared = false
    private var bufferPercent = 0
    private var listener: PlaybackListener? = null

    /**
     * Clearing both flags before stop and reset turns start and pause into no-ops until the next
     * onPrepared.
     */
    private fun resetPlayer() {
        loading = false
        prepared = false
        player.stop()
        player.reset()
    }

    fun isLoading() = loading

    fun isPrepared() = prepared

    private fun openSource(mediaUrl: String, headers: Map<String, String>?) {
        resetPlayer()
        player.setDataSource(mediaUrl, headers)
        player.prepareAsync()
        loading = true
    }

    fun open(mediaUrl: String, headers: Map<String, String>?) {
        try {
            openSource(mediaUrl, headers)
        } catch (e: Exception) {
            // A failure while setting the source or preparing goes through onError, which resets
            // and reports onStopped; the return then skips onOpened.
            onError(player, 0, 0)
            return
        }
        listener?.onOpened(this)
    }

    override fun pause() {
        if (!prepared) return
        player.pause()
        listener?.onPaused(this)
    }

    fun release2() {
        stop2()
        player.release()
    }

    override fun getBufferPercentage(): Int {
        return bufferPercent
    }

    override fun getCanPause(): Boolean {
        val ready = player as? Readiness
        return !(ready?.isReady() ?: false)
    }

    override fun getCanSeek(): Boolean {
        // Seeking needs a duration above 1000, so a duration of 0, a negative one, or any value up
        // to 1000 disables it.
        return duration > 1000
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun getDuration(): Long {
        return player.duration
    }

    fun setBufferPercent(percent: Int) {
        this.bufferPercent = percent
    }

    fun setListener(listener: PlaybackListener?) {
        this.listener = listener
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
        setBufferPercent(percent)
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        resetPlayer()
        listener?.onStopped(this)
        // Returning true tells the player that the error was handled here.
        return true
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        prepared = true
        // Playback starts automatically as soon as preparation finishes.
        start()
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun start() {
        if (!prepared) return
        player.start()
        listener?.onStarted(this)
    }

    fun stop2() {
        resetPlayer()
        listener?.onStopped(this)
    }

    interface PlaybackListener {
        fun onOpened(player: MediaPlayerWrapper)

        fun onPaused(player: MediaPlayerWrapper)

        fun onStarted(player: MediaPlayerWrapper)

        fun onStopped(player: MediaPlayerWrapper)
    }
}
