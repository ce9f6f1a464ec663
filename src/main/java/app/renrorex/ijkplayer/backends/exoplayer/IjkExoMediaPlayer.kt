/*
 * Adapts ExoPlayer to the ijk AbstractMediaPlayer API, turning ijk-style calls into ExoPlayer
 * calls and ExoPlayer events into ijk notifyOn* callbacks. setDataSource only builds and stores a
 * MediaSource; prepareAsync then creates the player, applying the surface, speed and source stored
 * earlier. A listener maps state changes, video size and errors to prepared, info, completion and
 * error callbacks. Wake lock and keep-screen-on follow start, pause, stop, completion and errors.
 * Track listing and selection share one DefaultTrackSelector and flatten renderer, group and track
 * indices into one array index.
 */
package app.renrorex.ijkplayer.backends.exoplayer

import android.content.Context
import android.net.Uri
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.view.Surface
import android.view.SurfaceHolder
import app.renrorex.exoplayer.ExoPlayerListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import factory.ExoPlayerFactory
import factory.MediaSourceFactories
import app.media4.UserAgentHeaders
import java.io.FileDescriptor
import lg.UriParser
import app.platform.ProcessNameHolder
import app.renrorex.playback.Readiness
import tracks.formats
import tracks.groups
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import util.BandwidthMeter

class IjkExoMediaPlayer(private val context: Context) : AbstractMediaPlayer(), Readiness {

    /**
     * Lazy, so bufferingUpdateAction, declared below, is already initialized when attach receives
     * it.
     */
    private val bandwidthMeter: BandwidthMeter by lazy {
        BandwidthMeter().apply { attach(bufferingUpdateAction) }
    }

    /**
     * Reports the current buffered percentage, which is 0 while no player exists.
     */
    private val bufferingUpdateAction = {
        notifyOnBufferingUpdate(bufferedPercentage)
    }

    /**
     * One selector for the adapter's lifetime: every player prepareAsync creates gets it, and
     * getTrackInfo and selectTrack read it, so parameters set here carry over to later players.
     */
    private val trackSelector: DefaultTrackSelector by lazy {
        DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    }

    /**
     * Set on entering buffering so 702 is sent only after a 701.
     */
    private var buffering = false
    /**
     * Set by prepareAsync so notifyOnPrepared fires once, on the first READY.
     */
    private var preparing = false

    /**
     * Keep-screen-on is applied only when this and stayAwakeEnabled are both true.
     */
    private var screenOnWhilePlaying = false
    private var stayAwakeEnabled = false

    /**
     * Last size from onVideoSizeChanged, zeroed by reset.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    private var dataSource: String? = null
    private var eventLogger: EventLogger? = null
    private var exoPlayer: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    private var playbackParams: PlaybackParameters? = null
    private var surface: Surface? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var wakeLock: WakeLock? = null

    private val exoPlayerListener = object : ExoPlayerListener() {
        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            // Sample aspect ratio is always reported as 1:1, matching getVideoSarNum and
            // getVideoSarDen.
            val sarWidth = 1
            val sarHeight = 1
            val degree = videoSize.unappliedRotationDegrees
            val width = videoSize.width.also { videoWidth = it }
            val height = videoSize.height.also { videoHeight = it }
            notifyOnVideoSizeChanged(width, height, sarWidth, sarHeight)
            // Rotation goes out as info 10001 only when positive, so 0 degrees sends nothing.
            if (degree > 0) {
                notifyOnInfo(10001, degree)
            }
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    buffering = true
                    // Sent on every entry into buffering, with the percentage buffered at that
                    // moment.
                    notifyOnInfo(701, bufferedPercentage)
                }
                Player.STATE_READY -> {
                    if (buffering) {
                        buffering = false
                        notifyOnInfo(702, bufferedPercentage)
                    }
                    if (preparing) {
                        preparing = false
                        notifyOnPrepared()
                    }
                    // Runs on every READY, not only the first.
                    bandwidthMeter.markPlaying()
                }
                Player.STATE_ENDED -> {
                    // Cleared so a later READY doesn't send a 702 without a new 701.
                    buffering = false
                    stayAwake(false)
                    notifyOnCompletion()
                    bandwidthMeter.reset()
                }
                else -> {
                    // Ignore states
                }
            }
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            // Source errors are reported with the ijk player error code
            val type = if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
                -10000
            } else 1
            // If the error callback isn't handled (returns false), completion is reported instead;
            // the wake lock is released either way.
            if (!notifyOnError(type, 0)) {
                notifyOnCompletion()
            }
            stayAwake(false)
        }
    }

    override fun setDataSource(descriptor: FileDescriptor?) {
        throw UnsupportedOperationException("no support")
    }

    /**
     * True for live or non-seekable items, false with no player; getDuration reports 0 whenever
     * this is true.
     */
    override fun isReady(): Boolean = exoPlayer?.run {
        isCurrentMediaItemLive || !isCurrentMediaItemSeekable
    } ?: false

    private val bufferedPercentage: Int
        get() = exoPlayer?.bufferedPercentage ?: 0

    /**
     * Negative positions are clamped to 0.
     */
    override fun getCurrentPosition(): Long = exoPlayer?.currentPosition?.coerceAtLeast(0L) ?: 0L
    override fun getDataSource(): String? = dataSource
    /**
     * Live or non-seekable media gives 0; otherwise a negative, unknown duration is also clamped
     * to 0.
     */
    override fun getDuration(): Long = exoPlayer?.takeUnless { isReady() }?.duration?.coerceAtLeast(0L) ?: 0L
    override fun getMediaInfo(): Void? = null

    /**
     * Returns the getTrackInfo index of the first selected track of the given type, or -1 when
     * none matches, no player exists, or any lookup throws.
     */
    override fun getSelectedTrack(trackType: Int): Int {
        try {
            // Throws IllegalArgumentException without a player or tracks, which the catch turns
            // into -1.
            val groups = requireNotNull(exoPlayer?.currentTracks?.groups)
            val infos = requireNotNull(getTrackInfo())
            for ((index, trackInfo) in infos.withIndex()) {
                if (trackInfo.trackType == trackType && groups[trackInfo.groupIndex].isTrackSelected(
                        trackInfo.trackIndex
                    )
                ) {
                    return index
                }
            }
        } catch (ignored: Exception) {
        }
        return -1
    }

    override fun getAudioSessionId(): Int = 0
    override fun getSpeed(): Float = playbackParams?.speed ?: 1f
    override fun getVideoHeight(): Int = videoHeight
    override fun getVideoSarDen(): Int = 1
    override fun getVideoSarNum(): Int = 1
    override fun getVideoWidth(): Int = videoWidth
    /**
     * Any repeat mode other than OFF counts as looping, though setLooping only sets ALL or OFF.
     */
    override fun isLooping(): Boolean = exoPlayer?.let { it.repeatMode != Player.REPEAT_MODE_OFF } ?: false
    override fun isPlayable(): Boolean = true

    /**
     * Playing means playWhenReady while buffering or ready; IDLE and ENDED give false.
     */
    override fun isPlaying(): Boolean = exoPlayer?.run {
        playbackState.let {
            if (it == Player.STATE_BUFFERING || it == Player.STATE_READY) {
                return@run playWhenReady
            }
            return@run false
        }
    } ?: false

    override fun pause() {
        stayAwake(false)
        exoPlayer?.playWhenReady = false
    }

    override fun prepareAsync() {
        // A second call without reset fails with IllegalStateException; a missing source fails
        // with IllegalArgumentException.
        check(exoPlayer == null) { "can't prepare a prepared player" }
        val source = requireNotNull(mediaSource)
        eventLogger = EventLogger(trackSelector)
        // Set before the player exists so the first READY it reaches triggers notifyOnPrepared.
        preparing = true
        this.exoPlayer = ExoPlayerFactory.create(context, trackSelector).apply {
            // Listeners are added before prepare so no early state change is missed.
            eventLogger?.let { addAnalyticsListener(it) }
            addAnalyticsListener(exoPlayerListener)
            surface?.let { setVideoSurface(it) }
            playbackParams?.let { setPlaybackParameters(it) }
            setMediaSource(source)
            // Preparation doesn't start playback; start() sets playWhenReady.
            playWhenReady = false
            prepare()
        }
    }

    override fun release() {
        reset()
    }

    /**
     * Clears the player so prepareAsync can run again; mediaSource, surfaceHolder, speed and the
     * wake lock object are kept, so a new prepare reuses the last source unless setDataSource is
     * called.
     */
    override fun reset() {
        exoPlayer?.let { releasePlayer(it) }
        stayAwake(false)
        bandwidthMeter.reset()
        dataSource = null
        exoPlayer = null
        videoHeight = 0
        videoWidth = 0
        surface = null
    }

    override fun seekTo(timeMs: Long) {
        exoPlayer?.seekTo(timeMs)
    }

    override fun setAudioStreamType(streamType: Int) {
    }

    /**
     * Flattens renderer, then group, then track. Example: renderer 0 with one group of two tracks
     * and renderer 1 with one group of one track gives indices 0 and 1, then 2. Null until the
     * selector has mapped tracks.
     */
    override fun getTrackInfo(): Array<ExoTrackInfo>? {
        val mappedTrackInfo = mappedTrackInfo ?: return null
        return (0 until mappedTrackInfo.rendererCount).map { rendererIndex ->
            rendererIndex to mappedTrackInfo.getTrackGroups(rendererIndex)
        }.map { pair -> buildRendererTrackInfos(pair.second, pair.first) }.flatten().toTypedArray()
    }

    override fun selectTrack(index: Int) {
        val trackInfos = getTrackInfo() ?: return
        // Unknown or out-of-range indices are ignored.
        val trackInfo = trackInfos.getOrNull(index) ?: return
        val override = TrackSelectionOverride(trackInfo.trackGroup, listOf(trackInfo.trackIndex))
        // clearOverrides drops all earlier overrides, so only this one track's override remains.
        val parameters = trackSelector.parameters.buildUpon().clearOverrides().addOverride(override)
        trackSelector.setParameters(parameters)
    }

    override fun deselectTrack(index: Int) {
    }

    override fun setDataSource(path: String?) {
        // A null path stays a null uri.
        setDataSource(context, path?.let(UriParser::parseUri))
    }

    override fun setDataSource(context: Context?, uri: Uri?) {
        setDataSource(context, uri, null)
    }

    override fun setDataSource(context: Context?, uri: Uri?, headers: MutableMap<String, String>?) {
        // Stored before the source is built, so it is set even if building throws; a null uri
        // becomes the string "null".
        dataSource = uri.toString()
        mediaSource = buildMediaSource(uri, headers)
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        surfaceHolder = holder
        // The holder is kept so keep-screen-on can be applied to it later.
        setSurface(holder?.surface)
        updateSurfaceScreenOn()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun setKeepInBackground(keepInBackground: Boolean) {
    }

    override fun setLogEnabled(enable: Boolean) {
    }

    override fun setLooping(looping: Boolean) {
        exoPlayer?.apply {
            repeatMode = if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        }
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        // Reapplies keep-screen-on only when the flag actually changes.
        if (screenOnWhilePlaying != screenOn) {
            screenOnWhilePlaying = screenOn
            updateSurfaceScreenOn()
        }
    }

    override fun setSpeed(speed: Float) {
        // Pitch is set equal to speed; the stored value is applied by prepareAsync to a player
        // created later.
        val playbackParameters = PlaybackParameters(speed, speed)
        exoPlayer?.setPlaybackParameters(playbackParameters)
        playbackParams = playbackParameters
    }

    override fun setSurface(surface: Surface?) {
        // Stored so prepareAsync can attach it to a later player; reset clears it.
        this.surface = surface
        exoPlayer?.setVideoSurface(surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        exoPlayer?.apply {
            // Only the left volume is used.
            volume = leftVolume
        }
    }

    override fun setWakeMode(context: Context?, mode: Int) {
        // A held previous lock is released before being replaced.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        powerManager.newWakeLock(
            mode or PowerManager.ON_AFTER_RELEASE,
            IjkExoMediaPlayer::class.java.name
        ).apply {
            // Not reference-counted, so one release undoes any number of acquires; the new lock is
            // acquired at once.
            setReferenceCounted(false)
            acquire()
        }.let { wakeLock = it }
    }

    override fun start() {
        // The wake lock and screen state update even if no player exists yet.
        stayAwake(true)
        exoPlayer?.playWhenReady = true
    }

    override fun stop() {
        stayAwake(false)
        // The reference is kept, so reset is needed before prepareAsync passes its check.
        exoPlayer?.release()
    }

    private fun buildTrackInfos(
        trackGroup: TrackGroup,
        groupIndex: Int,
        rendererIndex: Int,
    ): List<ExoTrackInfo> = trackGroup.formats.mapIndexed { trackIndex, format ->
        ExoTrackInfo(format, trackGroup, groupIndex, rendererIndex, trackIndex)
    }

    private fun buildRendererTrackInfos(
        trackGroups: TrackGroupArray,
        rendererIndex: Int,
    ): List<ExoTrackInfo> = trackGroups.groups.mapIndexed { groupIndex, trackGroup ->
        buildTrackInfos(trackGroup, groupIndex, rendererIndex)
    }.flatten()

    /**
     * Releases first, then detaches both listeners.
     */
    private fun releasePlayer(player: ExoPlayer) {
        player.release()
        eventLogger?.let(player::removeAnalyticsListener)
        player.removeAnalyticsListener(exoPlayerListener)
    }

    private fun stayAwake(awake: Boolean) {
        // Remembers the flag even without a lock, then recomputes keep-screen-on.
        wakeLock?.let { updateWakeLock(it, awake) }
        stayAwakeEnabled = awake
        updateSurfaceScreenOn()
    }

    private fun updateWakeLock(lock: WakeLock, awake: Boolean) {
        // Acts only when held state differs, so repeated calls do nothing.
        if (awake && !lock.isHeld) {
            lock.acquire()
        }
        if (!awake && lock.isHeld) {
            lock.release()
        }
    }

    private val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?
        get() = trackSelector.currentMappedTrackInfo

    private fun updateSurfaceScreenOn() {
        // The screen stays on only when the caller asked for it and playback holds the awake
        // state.
        surfaceHolder?.setKeepScreenOn(screenOnWhilePlaying && stayAwakeEnabled)
    }

    private fun buildMediaSource(uri: Uri?, headers: Map<String, String>?): MediaSource {
        // A user agent in the headers wins; otherwise the process name is used.
        val userAgent = UserAgentHeaders.getUserAgent(headers)
            ?: ProcessNameHolder.processName

        return MediaSourceFactories.create(context, uri, userAgent, headers).run {
            createMediaSource(MediaItem.fromUri(requireNotNull(uri)))
        }
    }

    /**
     * Looked up on each access rather than cached.
     */
    private val powerManager: PowerManager
        get() = context.getSystemService(Context.POWER_SERVICE) as PowerManager
}
