/*
 * Supplies an AnalyticsListener whose every callback body is empty, so a subclass can override
 * only the player events it cares about and silently ignore the rest. Events reach a subclass only
 * through the methods marked override here. The others are plain members of this class.
 */
package app.renrorex.exoplayer

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.decoder.DecoderCounters
import java.io.IOException

/**
 * Because the class is open, it can be extended. By Kotlin's rules its override members stay open,
 * so a subclass may replace any of them without implementing the whole interface itself.
 */
open class ExoPlayerListener : AnalyticsListener {
    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {}

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {}

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {}

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {}

    /**
     * Playback errors are dropped here, so any subclass that must react to a failure has to
     * override this.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {}

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {}

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {}

    /**
     * Without override or open, this is a final member of this class, not an interface callback. A
     * subclass cannot replace it, and redeclaring it with the same signature in a subclass will
     * not compile.
     */
    fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {}

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {}

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData) {}

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData) {}

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData) {}

    /**
     * The IOException and the wasCanceled flag are discarded along with everything else, so a
     * subclass that logs load failures overrides this.
     */
    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData, error: IOException, wasCanceled: Boolean) {}

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {}

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {}

    /**
     * Like onSeekProcessed, this method and onDecoderEnabled, onDecoderInitialized and
     * onDecoderInputFormatChanged are final members of this class rather than overrides.
     */
    fun onDecoderDisabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {}

    fun onDecoderEnabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {}

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {}

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {}

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {}

    fun onDecoderInitialized(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderName: String, initializationDurationMs: Long) {}

    fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime, trackType: Int, format: Format) {}

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData) {}

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {}

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {}

    /**
     * The output parameter is typed Any, so an override has to check its runtime type before using
     * it.
     */
    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {}

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData) {}
}
