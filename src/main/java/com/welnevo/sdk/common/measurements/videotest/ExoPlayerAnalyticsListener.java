/*
 * Receives ExoPlayer analytics callbacks and turns a selected subset into named reports on one
 * VideoTest, logging most of the rest through Logger.d. A reporting handler builds its field list
 * in a fixed pattern: FieldsFactory.baseFields for the test, then the callback's own values as
 * key/value pairs, then VideoTest.eventFields. Load callbacks use VideoTest.loadFields instead,
 * which takes the event time itself. The list then goes to VideoTest.report under an upper-case
 * event name. Playing state, errors and video size go to dedicated VideoTest methods instead.
 * Several callbacks exist in both an older and a newer signature, and where both report they send
 * the same event name and fields; the only instance state is the VideoTest reference set at
 * construction.
 */
package com.welnevo.sdk.common.measurements.videotest;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

import android.annotation.SuppressLint;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import core.FieldsFactory;
import core.KeyValue;
import core.Logger;
import com.welnevo.VideoTest;

import video.VideoSize;

import audio.AudioAttributes;

/**
 * Exoplayer AnalyticsListener, listens to player events and reports them to a {@link VideoTest}.
 */
public class ExoPlayerAnalyticsListener implements AnalyticsListener, Serializable {

    /**
     * Log tag used by every Logger.d call in this class.
     */
    private static final String TAG = "ExoPlayerAnalyticsListener";
    /**
     * Fixed serialization version, so serialized forms stay compatible across recompiles; changing
     * it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 387481748713984153L;
    /**
     * Sink for every report and state notification; assigned only in the constructor and
     * dereferenced without a null check by each handler that calls into it.
     */
    private VideoTest mVideoTest;

    public ExoPlayerAnalyticsListener(@NonNull VideoTest videoTest) {
        mVideoTest = videoTest;
    }

    /**
     * Logs only eventTime.realtimeMs rather than the whole EventTime; like most handlers here, it
     * throws on a null eventTime before anything is logged.
     */
    @Override
    public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
        Logger.d(TAG, "onAudioAttributesChanged() called with: eventTime = [" + eventTime.realtimeMs + "], audioAttributes = [" + audioAttributes + "]");
    }

    /**
     * Handlers like this forward to AnalyticsListener's default body and neither log nor report,
     * so the event leaves no trace in the VideoTest; to record one, follow the field-list pattern
     * of onBandwidthEstimate.
     */
    @Override
    public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {
        AnalyticsListener.super.onAudioCodecError(eventTime, audioCodecError);
    }

    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime, decoderName);
    }

    /**
     * The DecoderCounters object is rendered into the log line by string concatenation and is not
     * forwarded to the VideoTest.
     */
    @Override
    public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        Logger.d(TAG, "onAudioDisabled() called with: eventTime = [" + eventTime + "], counters = [" + decoderCounters + "]");
    }

    @Override
    public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        Logger.d(TAG, "onAudioEnabled() called with: eventTime = [" + eventTime + "], counters = [" + decoderCounters + "]");
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs) {
        Logger.d(TAG, "onAudioPositionAdvancing() called with: eventTime = [" + eventTime + "], playoutStartSystemTimeMs = [" + playoutStartSystemTimeMs + "]");
    }

    public void onAudioSessionId(EventTime eventTime, int audioSessionId) {
        Logger.d(TAG, "onAudioSessionId() called with: eventTime = [" + eventTime.realtimeMs + "], audioSessionId = [" + audioSessionId + "]");
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        AnalyticsListener.super.onAudioSessionIdChanged(eventTime, audioSessionId);
    }

    @Override
    public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {
        AnalyticsListener.super.onAudioSinkError(eventTime, audioSinkError);
    }

    /**
     * Underruns are logged but not reported, so they do not appear among the VideoTest's events.
     */
    @Override
    public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        Logger.d(TAG, "onAudioUnderrun() called with: eventTime = [" + eventTime.realtimeMs + "], bufferSize = [" + bufferSize + "], bufferSizeMs = [" + bufferSizeMs + "], elapsedSinceLastFeedMs = [" + elapsedSinceLastFeedMs + "]");
    }

    @Override
    public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {
        AnalyticsListener.super.onAvailableCommandsChanged(eventTime, availableCommands);
    }

    /**
     * Reported as BANDWIDTH_ESTIMATE. The three values go out unchanged under keys that differ
     * from the parameter names: cumulativeForegroundContentTransferTimeMs as TOTAL_LOAD_TIME_MS
     * and bytesLoadedSinceLastInterval as TOTAL_BYTES_LOADED. For example, (1200, 500000, 3300000)
     * yields TOTAL_LOAD_TIME_MS=1200, TOTAL_BYTES_LOADED=500000 and BITRATE_ESTIMATE=3300000, with
     * the int and longs autoboxed into the Object-typed pairs.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBandwidthEstimate(EventTime eventTime, int cumulativeForegroundContentTransferTimeMs, long bytesLoadedSinceLastInterval, long bitrateEstimate) {
        Logger.d(TAG, "onBandwidthEstimate() called with: eventTime = [" + eventTime.realtimeMs + "], totalLoadTimeMs = [" + cumulativeForegroundContentTransferTimeMs + "], totalBytesLoaded = [" + bytesLoadedSinceLastInterval + "], bitrateEstimate = [" + bitrateEstimate + "]");

        // Base fields first, then the callback's values, then event fields last: most reporting
        // handlers below keep this same order.
        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("TOTAL_LOAD_TIME_MS", cumulativeForegroundContentTransferTimeMs));
        messageFields.add(new KeyValue.Pair<>("TOTAL_BYTES_LOADED", bytesLoadedSinceLastInterval));
        messageFields.add(new KeyValue.Pair<>("BITRATE_ESTIMATE", bitrateEstimate));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("BANDWIDTH_ESTIMATE", messageFields);
    }

    @Override
    public void onCues(EventTime eventTime, List cues) {
        AnalyticsListener.super.onCues(eventTime, cues);
    }

    /**
     * Enabling and disabling of decoders of any track type is logged only.
     */
    @Override
    public void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        Logger.d(TAG, "onDecoderDisabled() called with: eventTime = [" + eventTime.realtimeMs + "], trackType = [" + trackType + "], decoderCounters = [" + decoderCounters + "]");
    }

    @Override
    public void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        Logger.d(TAG, "onDecoderEnabled() called with: eventTime = [" + eventTime.realtimeMs + "], trackType = [" + trackType + "], decoderCounters = [" + decoderCounters + "]");
    }

    /**
     * Only trackType 2 produces a DECODER_INITIALIZED report with DECODER_NAME and
     * INITIALIZATION_DURATION_MS; any other track type ends the call after the log line.
     */
    @Override
    public void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
        Logger.d(TAG, "onDecoderInitialized() called with: eventTime = [" + eventTime.realtimeMs + "], trackType = [" + trackType + "], decoderName = [" + decoderName + "], initializationDurationMs = [" + initializationDurationMs + "]");
        // video track
        if (trackType == 2) {
            ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
            messageFields.add(new KeyValue.Pair<>("DECODER_NAME", decoderName));
            messageFields.add(new KeyValue.Pair<>("INITIALIZATION_DURATION_MS", initializationDurationMs));
            messageFields.addAll(mVideoTest.eventFields(eventTime));
            mVideoTest.report("DECODER_INITIALIZED", messageFields);
        }
    }

    /**
     * Uses the same trackType 2 filter as onDecoderInitialized; the pairs from
     * VideoTest.formatFields sit between the base and event fields in the
     * DECODER_INPUT_FORMAT_CHANGED report.
     */
    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
        Logger.d(TAG, "onDecoderInputFormatChanged() called with: eventTime = [" + eventTime.realtimeMs + "], trackType = [" + trackType + "], format = [" + format + "]");
        // video track
        if (trackType == 2) {
            ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
            messageFields.addAll(mVideoTest.formatFields(format));
            messageFields.addAll(mVideoTest.eventFields(eventTime));
            mVideoTest.report("DECODER_INPUT_FORMAT_CHANGED", messageFields);
        }
    }

    @Override
    public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
        AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {
        AnalyticsListener.super.onDeviceVolumeChanged(eventTime, volume, muted);
    }

    public void onDownstreamFormatChanged(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onDownstreamFormatChanged() called with: eventTime = [" + eventTime + "], mediaLoadData = [" + mediaLoadData + "]");

        // Order is format pairs from trackFormat, then TRACK_TYPE, then the media start and end
        // times as given, then event fields. A chunk spanning 4000 to 8000 ms is sent as those two
        // numbers, with no 4000 ms duration derived. mediaLoadData is dereferenced directly, so a
        // null argument throws before report is reached.
        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.formatFields(mediaLoadData.trackFormat));
        messageFields.add(new KeyValue.Pair<>("TRACK_TYPE", mediaLoadData.trackType));
        messageFields.add(new KeyValue.Pair<>("MEDIA_START_TIME_MS", mediaLoadData.mediaStartTimeMs));
        messageFields.add(new KeyValue.Pair<>("MEDIA_END_TIME_MS", mediaLoadData.mediaEndTimeMs));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("DOWNSTREAM_FORMAT_CHANGED", messageFields);
    }

    /**
     * DRM key and session events are logged only.
     */
    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        Logger.d(TAG, "onDrmKeysLoaded() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        Logger.d(TAG, "onDrmKeysRemoved() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        Logger.d(TAG, "onDrmKeysRestored() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime, int state) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, state);
    }

    /**
     * DRM errors are logged but neither reported nor passed to VideoTest.onError, unlike
     * onPlayerError.
     */
    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        Logger.d(TAG, "onDrmSessionManagerError() called with: eventTime = [" + eventTime.realtimeMs + "], error = [" + error + "]");
    }

    @Override
    public void onDrmSessionReleased(EventTime eventTime) {
        Logger.d(TAG, "onDrmSessionReleased() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    /**
     * Reports DROPPED_VIDEO_FRAMES with the count only. elapsedMs appears in the log line but not
     * in the report, so a rate such as 12 frames over 2000 ms cannot be derived from the report
     * alone.
     */
    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        Logger.d(TAG, "onDroppedVideoFrames() called with: eventTime = [" + eventTime.realtimeMs + "], droppedFrames = [" + droppedFrames + "], elapsedMs = [" + elapsedMs + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("DROPPED_FRAMES", droppedFrames));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("DROPPED_VIDEO_FRAMES", messageFields);
    }

    /**
     * Defers to the default; events are handled one by one through the individual callbacks
     * instead.
     */
    @Override
    public void onEvents(Player player, Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    /**
     * Loading state reaches the VideoTest through onLoadingChanged below, not through this
     * callback, which defers to the default.
     */
    @Override
    public void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, isLoading);
    }

    /**
     * No report is built here; VideoTest.onPlayingChanged receives the flag together with the
     * EventTime and handles it itself.
     */
    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        Logger.d(TAG, "onIsPlayingChanged() called with: eventTime = [" + eventTime.realtimeMs + "], isPlaying = [" + isPlaying + "]");
        mVideoTest.onPlayingChanged(isPlaying, eventTime);
    }

    public void onLoadCanceled(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onLoadCanceled() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        // Load reports call VideoTest.loadFields, which receives eventTime itself, instead of
        // making a separate eventFields call.
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        mVideoTest.report("LOAD_CANCELED", messageFields);
    }

    public void onLoadCompleted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onLoadCompleted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        mVideoTest.report("LOAD_COMPLETED", messageFields);
    }

    /**
     * After the load fields, LOAD_ERROR appends EXCEPTION, holding the IOException object itself,
     * and the CANCELED flag as given.
     */
    public void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Logger.d(TAG, "onLoadError() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "], error = [" + error + "], wasCanceled = [" + wasCanceled + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        messageFields.add(new KeyValue.Pair<>("EXCEPTION", error));
        messageFields.add(new KeyValue.Pair<>("CANCELED", wasCanceled));
        mVideoTest.report("LOAD_ERROR", messageFields);
    }

    public void onLoadStarted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onLoadStarted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        mVideoTest.report("LOAD_STARTED", messageFields);
    }

    /**
     * Reports LOADING_CHANGED with IS_LOADING; this is the only handler that reports loading
     * state, since onIsLoadingChanged defers.
     */
    @Override
    public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
        Logger.d(TAG, "onLoadingChanged() called with: eventTime = [" + eventTime.realtimeMs + "], isLoading = [" + isLoading + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("IS_LOADING", isLoading));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("LOADING_CHANGED", messageFields);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long maxSeekToPreviousPositionMs) {
        AnalyticsListener.super.onMaxSeekToPreviousPositionChanged(eventTime, maxSeekToPreviousPositionMs);
    }

    /**
     * Media item transitions and metadata changes are not recorded.
     */
    @Override
    public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    public void onMediaPeriodCreated(EventTime eventTime) {
        Logger.d(TAG, "onMediaPeriodCreated() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    public void onMediaPeriodReleased(EventTime eventTime) {
        Logger.d(TAG, "onMediaPeriodReleased() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    /**
     * Calls metadata.toString() explicitly, so a null metadata throws here, whereas plain string
     * concatenation elsewhere would print null.
     */
    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        Logger.d(TAG, "onMetadata() called with: eventTime = [" + eventTime.realtimeMs + "], metadata = [" + metadata.toString() + "]");
    }

    /**
     * playWhenReady changes are logged only; reported state comes from onPlaybackStateChanged and
     * onPlayerStateChanged.
     */
    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        Logger.d(TAG, "onPlayWhenReadyChanged() called with: eventTime = [" + eventTime + "], playWhenReady = [" + playWhenReady + "], reason = [" + reason + "]");
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        Logger.d(TAG, "onPlaybackParametersChanged() called with: eventTime = [" + eventTime.realtimeMs + "], playbackParameters = [" + playbackParameters + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("PLAYBACK_SPEED", playbackParameters.speed));
        messageFields.add(new KeyValue.Pair<>("PLAYBACK_PITCH", playbackParameters.pitch));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("PLAYBACK_PARAMETERS_CHANGED", messageFields);
    }

    /**
     * Reports PLAYBACK_STATE_CHANGED with the raw int state under STATE. onPlayerStateChanged uses
     * the same STATE key, so the two reports are told apart only by event name.
     */
    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        Logger.d(TAG, "onPlaybackStateChanged() called with: eventTime = [" + eventTime + "], state = [" + state + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("STATE", state));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("PLAYBACK_STATE_CHANGED", messageFields);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) {
        Logger.d(TAG, "onPlaybackSuppressionReasonChanged() called with: eventTime = [" + eventTime.realtimeMs + "], playbackSuppressionReason = [" + playbackSuppressionReason + "]");
    }

    /**
     * Forwards the PlaybackException's errorCode to VideoTest.onError; nothing is sent through
     * report here.
     */
    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        Logger.d(TAG, "onPlayerError() called with: eventTime = [" + eventTime.realtimeMs + "], error = [" + error + "]");
        mVideoTest.onError(error.errorCode, eventTime);
    }

    @Override
    public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerErrorChanged(eventTime, error);
    }

    @Override
    public void onPlayerReleased(EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    /**
     * Reports PLAYER_STATE_CHANGED with playbackState under STATE; playWhenReady is logged but not
     * reported.
     */
    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        Logger.d(TAG, "onPlayerStateChanged() called with: eventTime = [" + eventTime.realtimeMs + "], playWhenReady = [" + playWhenReady + "], playbackState = [" + playbackState + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("STATE", playbackState));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("PLAYER_STATE_CHANGED", messageFields);
    }

    @Override
    public void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onPlaylistMetadataChanged(eventTime, mediaMetadata);
    }

    /**
     * This four-argument variant defers; position jumps are reported by the two-argument
     * onPositionDiscontinuity further down.
     */
    @Override
    public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    public void onReadingStarted(EventTime eventTime) {
        Logger.d(TAG, "onReadingStarted() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    /**
     * The Object-output variant defers; the Surface overload later in the class is the one that
     * reports RENDERED_FIRST_FRAME.
     */
    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime, output, renderTimeMs);
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        Logger.d(TAG, "onRepeatModeChanged() called with: eventTime = [" + eventTime.realtimeMs + "], repeatMode = [" + repeatMode + "]");
    }

    @Override
    public void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) {
        AnalyticsListener.super.onSeekBackIncrementChanged(eventTime, seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) {
        AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs);
    }

    /**
     * Seek start and seek completion are logged but not reported.
     */
    @Override
    public void onSeekProcessed(EventTime eventTime) {
        Logger.d(TAG, "onSeekProcessed() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onSeekStarted(EventTime eventTime) {
        Logger.d(TAG, "onSeekStarted() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    @Override
    public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
        Logger.d(TAG, "onShuffleModeChanged() called with: eventTime = [" + eventTime.realtimeMs + "], shuffleModeEnabled = [" + shuffleModeEnabled + "]");
    }

    @Override
    public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) {
        Logger.d(TAG, "onSkipSilenceEnabledChanged() called with: eventTime = [" + eventTime + "], skipSilenceEnabled = [" + skipSilenceEnabled + "]");
    }

    /**
     * Surface size is logged only; video dimensions reach the VideoTest through the five-argument
     * onVideoSizeChanged.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        Logger.d(TAG, "onSurfaceSizeChanged() called with: eventTime = [" + eventTime.realtimeMs + "], width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        Logger.d(TAG, "onTimelineChanged() called with: eventTime = [" + eventTime.realtimeMs + "], reason = [" + reason + "]");
    }

    @Override
    public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
        AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Logger.d(TAG, "onTracksChanged() called with: eventTime = [" + eventTime.realtimeMs + "], trackGroups = [" + trackGroups + "], trackSelections = [" + trackSelections + "]");
    }

    @Override
    public void onTracksInfoChanged(EventTime eventTime, TracksInfo tracksInfo) {
        AnalyticsListener.super.onTracksInfoChanged(eventTime, tracksInfo);
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    @Override
    public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {
        AnalyticsListener.super.onVideoCodecError(eventTime, videoCodecError);
    }

    /**
     * The four-argument variant defers; the three-argument onVideoDecoderInitialized reports
     * VIDEO_DECODER_INITIALIZED.
     */
    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName);
    }

    @Override
    public void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        Logger.d(TAG, "onVideoDisabled() called with: eventTime = [" + eventTime + "], counters = [" + decoderCounters + "]");
    }

    @Override
    public void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        Logger.d(TAG, "onVideoEnabled() called with: eventTime = [" + eventTime + "], counters = [" + decoderCounters + "]");
    }

    /**
     * Reports the raw totals: for 150000 us across 10 frames the pairs are
     * TOTAL_PROCESSING_OFFSET_US=150000 and FRAME_COUNT=10, and no per-frame average of 15000 us
     * is computed here.
     */
    @Override
    public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        Logger.d(TAG, "onVideoFrameProcessingOffset() called with: eventTime = [" + eventTime + "], totalProcessingOffsetUs = [" + totalProcessingOffsetUs + "], frameCount = [" + frameCount + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("TOTAL_PROCESSING_OFFSET_US", totalProcessingOffsetUs));
        messageFields.add(new KeyValue.Pair<>("FRAME_COUNT", frameCount));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("VIDEO_FRAME_PROCESSING_OFFSET", messageFields);
    }

    /**
     * Defers; the two-argument onVideoInputFormatChanged reports VIDEO_INPUT_FORMAT_CHANGED.
     */
    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    /**
     * The VideoSize variant defers; VideoTest.onVideoSize is fed only from the five-argument
     * onVideoSizeChanged.
     */
    @Override
    public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize);
    }

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {
        Logger.d(TAG, "onVolumeChanged() called with: eventTime = [" + eventTime.realtimeMs + "], volume = [" + volume + "]");
    }

    /**
     * Audio decoder initialization and audio format changes are logged, not reported.
     */
    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
        Logger.d(TAG, "onAudioDecoderInitialized() called with: eventTime = [" + eventTime + "], decoderName = [" + decoderName + "], initializationDurationMs = [" + initializationDurationMs + "]");
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format) {
        Logger.d(TAG, "onAudioInputFormatChanged() called with: eventTime = [" + eventTime + "], format = [" + format + "]");
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime) {
        Logger.d(TAG, "onDrmSessionAcquired() called with: eventTime = [" + eventTime.realtimeMs + "]");
    }

    /**
     * Reports POSITION_DISCONTINUITY with the raw reason int under REASON.
     */
    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {
        Logger.d(TAG, "onPositionDiscontinuity() called with: eventTime = [" + eventTime.realtimeMs + "], reason = [" + reason + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("REASON", reason));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("POSITION_DISCONTINUITY", messageFields);
    }

    public void onRenderedFirstFrame(EventTime eventTime, @Nullable Surface surface) {
        Logger.d(TAG, "onRenderedFirstFrame() called with: eventTime = [" + eventTime.realtimeMs + "], surface = [" + surface + "]");

        mVideoTest.report("RENDERED_FIRST_FRAME", mVideoTest.eventFields(eventTime));
    }

    /**
     * Reports the same DECODER_NAME and INITIALIZATION_DURATION_MS keys as DECODER_INITIALIZED,
     * but as VIDEO_DECODER_INITIALIZED and with no track-type check.
     */
    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
        Logger.d(TAG, "onVideoDecoderInitialized() called with: eventTime = [" + eventTime + "], decoderName = [" + decoderName + "], initializationDurationMs = [" + initializationDurationMs + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.add(new KeyValue.Pair<>("DECODER_NAME", decoderName));
        messageFields.add(new KeyValue.Pair<>("INITIALIZATION_DURATION_MS", initializationDurationMs));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("VIDEO_DECODER_INITIALIZED", messageFields);
    }

    /**
     * The formatFields pairs sit between the base and event fields, as in
     * DECODER_INPUT_FORMAT_CHANGED, but no trackType filter applies.
     */
    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
        Logger.d(TAG, "onVideoInputFormatChanged() called with: eventTime = [" + eventTime + "], format = [" + format + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.formatFields(format));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("VIDEO_INPUT_FORMAT_CHANGED", messageFields);
    }

    /**
     * Only width and height go to VideoTest.onVideoSize; rotation and pixel aspect ratio are
     * logged only. A 1920x1080 stream with ratio 1.0 passes (1920, 1080).
     */
    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Logger.d(TAG, "onVideoSizeChanged() called with: eventTime = [" + eventTime.realtimeMs + "], width = [" + width + "], height = [" + height + "], unappliedRotationDegrees = [" + unappliedRotationDegrees + "], pixelWidthHeightRatio = [" + pixelWidthHeightRatio + "]");
        mVideoTest.onVideoSize(width, height);
    }

    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        Logger.d(TAG, "onPlayerError() called with: eventTime = [" + eventTime.realtimeMs + "], error = [" + error + "]");
        mVideoTest.onError(1, eventTime);
    }

    /**
     * Overriding load callbacks taking the source-package LoadEventInfo and MediaLoadData; their
     * bodies match the legacy ones above, and VideoTest.loadFields also accepts these types.
     */
    @Override
    public void onLoadCanceled(EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onLoadCanceled() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        mVideoTest.report("LOAD_CANCELED", messageFields);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onLoadCompleted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        mVideoTest.report("LOAD_COMPLETED", messageFields);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onLoadStarted() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        mVideoTest.report("LOAD_STARTED", messageFields);
    }

    /**
     * As in the legacy onLoadError, EXCEPTION and CANCELED follow the load fields, and wasCanceled
     * is reported as given.
     */
    @Override
    public void onLoadError(EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Logger.d(TAG, "onLoadError() called with: eventTime = [" + eventTime + "], loadEventInfo = [" + loadEventInfo + "], mediaLoadData = [" + mediaLoadData + "], error = [" + error + "], wasCanceled = [" + wasCanceled + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.loadFields(loadEventInfo, mediaLoadData, eventTime));
        messageFields.add(new KeyValue.Pair<>("EXCEPTION", error));
        messageFields.add(new KeyValue.Pair<>("CANCELED", wasCanceled));
        mVideoTest.report("LOAD_ERROR", messageFields);
    }

    /**
     * The overriding form of the DOWNSTREAM_FORMAT_CHANGED report. trackFormat is handed to
     * formatFields as is, so whatever formatFields does with a missing format decides the outcome
     * for loads that carry none.
     */
    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {
        Logger.d(TAG, "onDownstreamFormatChanged() called with: eventTime = [" + eventTime + "], mediaLoadData = [" + mediaLoadData + "]");

        ArrayList<KeyValue.Pair<Object, Object>> messageFields = FieldsFactory.baseFields(mVideoTest);
        messageFields.addAll(mVideoTest.formatFields(mediaLoadData.trackFormat));
        messageFields.add(new KeyValue.Pair<>("TRACK_TYPE", mediaLoadData.trackType));
        messageFields.add(new KeyValue.Pair<>("MEDIA_START_TIME_MS", mediaLoadData.mediaStartTimeMs));
        messageFields.add(new KeyValue.Pair<>("MEDIA_END_TIME_MS", mediaLoadData.mediaEndTimeMs));
        messageFields.addAll(mVideoTest.eventFields(eventTime));
        mVideoTest.report("DOWNSTREAM_FORMAT_CHANGED", messageFields);
    }
}
