/*
 * Drives one IMediaPlayer through a numbered state machine and mirrors that state to an optional
 * PlaybackController. setMedia stores the media and calls openMediaIfReady. That call opens only
 * once both a surface holder and a URI exist, and releases any previous player first. openVideo
 * creates the player through the subclass, wires this view in as every listener, and starts
 * asynchronous preparation. currentState tracks what the player is doing and targetState what was
 * asked for, so start, pause and seekTo issued early are replayed in onPrepared.
 */
package app.renrorex.player.bases

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.renrorex.playback.PlaybackControl
import app.renrorex.playback.Readiness
import app.renrorex.R.id as ResIds
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.widget.IRenderView
import garnorix.models.Vimedia
import lg.ViewUtils

/**
 * 视频播放器基类
 *
 * 实现 [PlaybackControl] 接口方法，
 * 负责维护播放状态、绑定渲染画面、驱动控制器三部分
 *
 * 状态值：-1 错误，0 空闲，1 准备中，2 已准备，3 播放中，4 已暂停，5 播放完毕
 */
abstract class BaseVideoView : FrameLayout,
    PlaybackControl,
    IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnInfoListener,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnVideoSizeChangedListener {
    companion object {
        // 交给默认处理的按键
        private val passThroughKeyCodes = listOf(
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE,
            KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_CALL,
            KeyEvent.KEYCODE_ENDCALL,
        )
    }

    private var currentMedia: Vimedia? = null

    protected val media: Vimedia?
        get() = currentMedia

    fun setMedia(media: Vimedia?) {
        currentMedia = media
        // 切换媒体时清除待跳转的位置
        seekWhenPrepared = 0L
        // If no surface holder exists yet this does nothing; media opens on a later
        // openMediaIfReady call.
        openMediaIfReady()
        requestLayout()
        invalidate()
    }

    private var mediaController: PlaybackController? = null

    protected var seekWhenPrepared: Long = 0L // 准备好后将跳转到这个时间
    protected var currentState: Int = 0
        // 状态变化同步给控制器
        set(value) {
            field = value
            // Every assignment, repeats included, reaches the controller, which therefore always
            // sees the latest state.
            mediaController?.setPlayerState(value)
        }
    /**
     * Uses the same numbering as currentState; only 0, 3, 4, 5 and -1 are assigned to it here.
     */
    protected var targetState: Int = 0
    protected var surfaceWidth: Int = 0
    protected var surfaceHeight: Int = 0
    protected var videoWidth: Int = 0
    protected var videoHeight: Int = 0

    // 像素长宽比
    protected var videoSarNum: Int = 0
    protected var videoSarDen: Int = 0
    protected var videoRotationDegree: Int = 0
        set(value) {
            field = value
            // Fed by onInfo rotation events; the render setter also applies the stored value to a
            // newly attached view.
            renderView?.setVideoRotation(value)
        }
    protected var surfaceHolder: IRenderView.ISurfaceHolder? = null
    abstract var renderView: IRenderView?

    var mediaPlayer: IMediaPlayer? = null
        private set

    /**
     * Each of these listeners runs after this view has updated its own state for the event.
     */
    var onCompletionListener: IMediaPlayer.OnCompletionListener? = null
    var onErrorListener: IMediaPlayer.OnErrorListener? = null
    var onInfoListener: IMediaPlayer.OnInfoListener? = null
    var onPreparedListener: IMediaPlayer.OnPreparedListener? = null

    /**
     * 播放速度
     */
    var speed: Float = 1.0f
        set(value) {
            field = value
            // The stored value is also applied to each new player in openVideo.
            mediaPlayer?.setSpeed(value)
        }

    // 仅在控制器存在且尚未添加到界面时设置控制器的属性
    private fun attachMediaController() {
        val mediaController = this.mediaController ?: return
        // A controller that already has a parent keeps its earlier settings; it is enabled only in
        // a valid state, and onPrepared enables it later.
        if (mediaController.parent != null) return //已经初始化添加过

        mediaController.setMediaPlayer(this)
        mediaController.setAnchorView(this.containerView)
        mediaController.isEnabled = isInValidState // 仅在有效状态时启用
    }

    private fun initVideoView() {
        // Takes view focus so that onKeyDown receives key events.
        requestFocus()
        currentState = 0
        targetState = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initVideoView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initVideoView()
    }

    /**
     * 创建子类独有播放器
     */
    protected abstract fun createPlayer(): IMediaPlayer

    /**
     * 打开视频并对播放器和渲染器进行初始化
     */
    private fun openVideo(uri: Uri, headers: Map<String, String>?) {
        // Resets the buffer percentage so the new media does not show the old value.
        bufferedPercent = 0

        val mediaPlayer = createPlayer()
        // Binding happens before setDataSource; with a null holder the display is cleared instead.
        bindSurface(mediaPlayer, surfaceHolder)
        mediaPlayer.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setScreenOnWhilePlaying(true)
            setSpeed(this@BaseVideoView.speed)

            setOnBufferingUpdateListener(this@BaseVideoView)
            setOnCompletionListener(this@BaseVideoView)
            setOnErrorListener(this@BaseVideoView)
            setOnInfoListener(this@BaseVideoView)
            setOnPreparedListener(this@BaseVideoView)
            setOnVideoSizeChangedListener(this@BaseVideoView)

            setDataSource(context, uri, headers)
            prepareAsync()
        }

        // Assigned only after prepareAsync returns. If any step above throws, this field stays
        // null, because the old player was already released.
        this.mediaPlayer = mediaPlayer
        currentState = 1 // 准备中
        attachMediaController()
    }

    /**
     * Looked up only when the context is an Activity; otherwise the controller gets a null anchor.
     */
    private val containerView: View?
        get() = (context as? Activity)?.findViewById(ResIds.container)

    protected fun bindSurface(mp: IMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        mp?.let {
            if (holder != null) {
                holder.bindToMediaPlayer(mp)
            } else {
                mp.setDisplay(null)
            }
        }
    }

    /**
     * 播放器存在且 [currentState] 不是错误、空闲或准备中
     */
    val isInValidState: Boolean
        get() = (mediaPlayer != null)
                && (currentState !in -1..1)

    /**
     * 在 [surfaceHolder] 和 [media] 都就绪时打开视频
     * 打开失败时交给 [onError] 处理
     */
    protected fun openMediaIfReady() {
        // SurfaceTexture 没创建好不能初始化
        if (surfaceHolder == null) return

        // Null media or a null URI returns before releasing, so the current player stays.
        val uri = media?.uri ?: return

        // false keeps targetState, so a start requested before opening still runs once prepared.
        releasePlayer(false)
        try {
            openVideo(uri, media?.headers)
        } catch (e: Exception) {
            // After a throw in openVideo, mediaPlayer is null here, so onError receives a null
            // player.
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    override fun getCanPause(): Boolean =
        (mediaPlayer as? Readiness)?.isReady != true

    /**
     * With no player, duration is -1, so seeking is refused.
     */
    override fun getCanSeek(): Boolean =
        duration > 1000L // 时长不足一秒时不支持跳转

    override fun getCurrentPosition(): Long = mediaPlayer?.currentPosition ?: 0L

    override fun getDuration(): Long = mediaPlayer?.duration ?: -1L

    /**
     * 重置并释放当前播放器
     *
     * @param clearTargetState 是否同时清除目标状态
     */
    open fun releasePlayer(clearTargetState: Boolean) {
        val player = this.mediaPlayer ?: return

        // The state goes back to 0 through the setter, so the controller is told; targetState is
        // cleared only on request.
        player.reset()
        player.release()
        mediaPlayer = null
        currentState = 0
        if (clearTargetState) targetState = 0
    }

    /**
     * Returns Unit whether or not a player exists.
     */
    fun clearDisplay(): Unit = mediaPlayer?.setDisplay(null) ?: Unit

    override fun isPlaying(): Boolean =
        isInValidState && mediaPlayer?.isPlaying == true

    private var bufferedPercent: Int = 0

    override fun getBufferPercentage(): Int = // 没有播放器时为 0
        if (mediaPlayer != null) bufferedPercent else 0

    open fun openCurrentMedia() {
        openMediaIfReady()
    }

    open fun stopPlayback() {
        val player = this.mediaPlayer ?: return

        // Unlike releasePlayer(false), this always clears targetState, so a later prepare will not
        // start on its own.
        player.stop()
        player.release()
        mediaPlayer = null
        currentState = 0
        targetState = 0
    }

    /**
     * show() uses the controller's 5000 ms timeout.
     */
    fun toggleMediaController() = this.mediaController?.run {
        if (isShowing) hide() else show()
    } ?: Unit

    fun togglePlayback() = mediaPlayer?.run {
        // Routes through this view's start and pause, so subclass overrides such as audio focus
        // handling also run.
        if (isPlaying) this@BaseVideoView.pause() else this@BaseVideoView.start()
    } ?: Unit

    // MediaPlayer OnBufferingUpdateListener
    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
        bufferedPercent = percent
    }

    // MediaPlayerControl OnCompletionListener
    override fun onCompletion(mp: IMediaPlayer?) {
        // 播放器处于 isReady 时重新打开当前媒体，不作为播放完毕处理
        if (mp is Readiness && mp.isReady) return openMediaIfReady()

        // Both states become 5, so onPrepared's targetState check will not restart playback.
        currentState = 5 // 播放完毕
        targetState = 5
        // 播放完毕时显示控制器
        mediaController?.showFor(0)
        // Passes the field, not the mp argument.
        onCompletionListener?.onCompletion(mediaPlayer)
    }

    // MediaPlayerControl OnErrorListener
    override fun onError(mp: IMediaPlayer?, arg1: Int, arg2: Int): Boolean {
        // -1 makes isInValidState false, so later start and pause calls only record targetState.
        currentState = -1 // 错误
        targetState = -1
        mediaController?.hide()
        onErrorListener?.onError(mp, arg1, arg2)
        return true // 错误已处理
    }

    // MediaPlayer OnInfoListener
    override fun onInfo(mp: IMediaPlayer?, arg1: Int, arg2: Int): Boolean {
        if (arg1 == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED)
            // arg2 carries the rotation in degrees for this info code.
            videoRotationDegree = arg2

        onInfoListener?.onInfo(mp, arg1, arg2)
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only keys not in the pass-through list reach the handling below.
        if (keyCode in passThroughKeyCodes) return super.onKeyDown(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                togglePlayback()
            KeyEvent.KEYCODE_MEDIA_PLAY ->
                start()
            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PAUSE ->
                pause()
            // 其他按键切换控制器的显示
            else -> {
                toggleMediaController()
            }
        }
        // Handled keys are still passed to the default handler, whose result is returned.
        return super.onKeyDown(keyCode, event)
    }

    // MediaPlayer OnPreparedListener
    override fun onPrepared(mp: IMediaPlayer) {
        // Set before the listener runs, so it already sees isInValidState true.
        currentState = 2 // 已准备
        onPreparedListener?.onPrepared(mp)
        mediaController?.isEnabled = true

        videoHeight = mp.videoHeight
        videoWidth = mp.videoWidth

        if (seekWhenPrepared > 0) {
            // In a valid state seekTo sets targetState to 3, so a pending seek also leads to
            // start() at the end.
            seekTo(seekWhenPrepared)
        }

        //check video with and height
        if (videoHeight > 0 && videoWidth > 0) {
            renderView?.setVideoSampleAspectRatio(videoSarNum, videoSarDen)
            renderView?.setVideoSize(videoWidth, videoHeight)
            // 需要等待 surface 尺寸与视频一致时先不开始播放
            val view = renderView
            // For example, video 1280x720 with a 1920x1080 surface and a view that waits for
            // resize returns here without starting.
            if ((view == null || view.shouldWaitForResize())
                && (surfaceWidth != videoWidth || surfaceHeight != videoHeight)
            ) return
        }

        // Starts only if start was requested earlier (targetState 3).
        if (targetState == 3) start()
    }

    // MediaPlayerControl
    override fun onTrackballEvent(ev: MotionEvent?): Boolean {
        if (isInValidState) toggleMediaController()
        // Returns false, so the event is not consumed.
        return false
    }

    // MediaPlayerController OnVideoSizeChangedListener
    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        // Reads sizes from the player rather than from the parameters.
        videoSarDen = mp.videoSarDen
        videoSarNum = mp.videoSarNum
        videoWidth = mp.videoWidth
        videoHeight = mp.videoHeight

        // A zero width or height skips the render update and relayout.
        if (videoWidth != 0 && videoHeight != 0) {
            renderView?.run {
                setVideoSampleAspectRatio(videoSarNum, videoSarDen)
                setVideoSize(videoWidth, videoHeight)
            }
            requestLayout()
        }
    }

    // MediaPlayerControl
    /**
     * 正在播放时暂停，并把目标状态设为暂停
     */
    override fun pause() {
        // The player is paused only while playing, but targetState becomes 4 in every case, so a
        // later onPrepared does not start playback.
        if (isPlaying()) {
            mediaPlayer?.pause()
            currentState = 4 // 已暂停
        }
        targetState = 4
    }

    // MediaPlayerControl
    override fun seekTo(msec: Long) {
        // 未就绪时记下位置，准备完成后再跳转
        if (!isInValidState) {
            // Replayed from onPrepared once the player becomes valid.
            seekWhenPrepared = msec
            return
        }

        // When seeking is not allowed, the pending position is left as it was.
        if (!canSeek) return

        mediaPlayer?.seekTo(msec)
        seekWhenPrepared = 0L
        currentState = 3 // 播放中
        targetState = 3
    }

    fun setMediaController(controller: PlaybackController?) {
        // 设置 null 可清除已设置的控制器
        mediaController?.run {
            // The old controller is hidden and detached before the replacement is stored.
            hide()
            ViewUtils.removeFromParent(this)
        }
        mediaController = controller
        // Skips setup if the new controller already has a parent.
        attachMediaController() // 设置好属性后才能调用
    }

    override fun start() {
        if (isInValidState) {
            // When the player is not valid, only targetState records the request, and onPrepared
            // acts on it later.
            mediaPlayer?.start()
            currentState = 3 // 播放中
        }
        // 不能播放时也记下意图，准备完成后再开始
        targetState = 3
    }
}
