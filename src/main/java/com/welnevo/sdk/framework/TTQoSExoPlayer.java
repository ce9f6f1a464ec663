/*
 * Runs a muted DASH playback test on ExoPlayer and turns the player's analytics callbacks into
 * quality-of-service measurements: startup time, stalls, per-format segments, loaded chunks,
 * bandwidth estimates, I/O errors and quality drops. The constructor settles an ordered library
 * version code, and most other methods branch on it to pick the player builder, the event data
 * types and the error mapping. runTest builds the player and media source and attaches a
 * TTExoAnalyticsListener, whose callbacks feed the static handle* methods that update this
 * object's shared state, while a StallDetector polls the position every 500 ms. Reaching the idle
 * or ended state closes the open segment, merges finished chunks into segments, computes timings
 * and calls shutDown, which releases the player and reports resultCode to the listener.
 */
package com.welnevo.sdk.framework;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import core.AbrSettings;
import core.AltMediaSourceFactory;
import core.ErrorLogger;
import core.FlagUtils;
import core.LogLevel;
import core.Logger;
import core.NetworkType;
import core.TestStatus;
import core.VideoChunk;
import core.VideoSegment;
import core.VideoTestSettings;

public final class TTQoSExoPlayer extends BaseVideoTest {

    /**
     * Library generations in ascending code order, so a check such as exoVersionCode >=
     * exoV212.code() reads as "this generation or newer".
     */
    public enum ExoVersion {
        exoV211(1),exoV212(2),exoV214(3),exoV215(4);
        private int value;
        ExoVersion(int v){
            value = v;
        }
        public final int code(){
            return this.value;
        }
    }

    /**
     * Polls the playback position every 500 ms on handler, feeding updatePosition and
     * currentPositionMs, and ends a live test once enough has been played. It reschedules itself
     * only while isRunning is true and the player exists, so clearing either ends the loop at the
     * next tick.
     */
    public final class StallDetector implements Runnable {

        private StallDetector() {}

        @Override
        public void run() {
            SimpleExoPlayer exoPlayer = player;
            if (exoPlayer != null && isRunning) {
                try {
                    // Passing no event time makes computePlaybackPosition read the timeline and
                    // period from the player itself; for live tests the result is relative to
                    // anchorPosition, so it stays 0 until the anchor is set at the first ready
                    // state.
                    long currentPlaybackPos = computePlaybackPosition(false, anchorPosition,
                            exoPlayer.getCurrentPosition(), null);

                    updatePosition(currentPlaybackPos);
                    currentPositionMs = currentPlaybackPos;

                    // a live test ends once its configured duration has been played
                    boolean endReached = isLive && currentPlaybackPos > 0 && currentPlaybackPos > liveTestDurationMs
                            && player != null;
                    // From exoV212 on, position alone does not end the test: the elapsed realtime
                    // since the first ready state must also reach liveTestDurationMs. Example:
                    // with a 30000 ms test, position 30500 but only 29000 ms since ready keeps
                    // polling.
                    if (endReached && exoVersionCode >= ExoVersion.exoV212.code()) {
                        long realSinceReady = SystemClock.elapsedRealtime() - readyRealtime;
                        endReached = realSinceReady >= liveTestDurationMs;
                    }

                    // Stopping the player moves it to the idle state, which the listener routes to
                    // handlePlaybackState to finish the test; lastPlaybackPosition is saved first
                    // because that step uses it as the end of the last live segment.
                    if (endReached) {
                        isRunning = false;
                        lastPlaybackPosition = currentPlaybackPos;
                        player.stop(true);
                    } else {
                        handler.postDelayed(this, 500);
                    }

                } catch (Exception x) {
                    // Any failure ends the polling for good instead of retrying every 500 ms.
                    handler.removeCallbacks(this);
                    Logger.log(LogLevel.WARNING.low, "TTQoSVideoPlayer", "Ex in stall detector.", x);
                }
            }
        }

    }

    /**
     * Ordered ExoVersion code settled in the constructor; selects the player builder, how event
     * fields are read and which error listener is used.
     */
    public int exoVersionCode;
    /**
     * Version name from FlagUtils; the name 2.13.3 forces the exoV214 code.
     */
    public String exoVersionName;

    /**
     * Media start time of the first video load; every VideoChunk is created with it, so chunk end
     * positions share one origin.
     */
    public long firstMediaStartMs = 0;
    /**
     * Live position at which StallDetector stopped the player; closes the last segment on live
     * tests.
     */
    public long lastPlaybackPosition;
    /**
     * Live offset captured at the first ready state; later live positions are reported relative to
     * it, and it holds -32768 until then.
     */
    public long anchorPosition;
    /**
     * First bandwidth estimate received after a completed load finds none stored, as the bitrate
     * estimate divided by 1000; -32768 until measured.
     */
    public double bandwidthEstimateMbps;
    /**
     * Count of completed video loads; starts at -32768 and is reset to 0 on the first one before
     * counting.
     */
    public int loadCount;
    /**
     * Load errors and cancellations recorded so far, shared by both handlers and compared with
     * maxIoErrors to cap errorEvents.
     */
    public int ioErrorCount;
    /**
     * Number of bitrate drops between consecutive segments, computed when the test finishes.
     */
    public int qualityDropCount;
    /**
     * Raised by handleLoadCompleted while no estimate is stored; the next onBandwidthEstimate call
     * lowers it and stores its value.
     */
    public boolean awaitingBandwidth;

    /**
     * Live tests take their duration from liveTestDurationMs, report positions relative to
     * anchorPosition and are ended by StallDetector.
     */
    public final boolean isLive;
    /**
     * Selects AltMediaSourceFactory for URI sources and makes the load handlers accept loads of
     * any track type whose format field r is positive.
     */
    public final boolean useAltSource;
    public final int maxIoErrors;
    /**
     * Either an inline DASH manifest, recognised by its XML declaration, or a URI to load.
     */
    public final String manifest;

    public StallDetector stallDetector;

    /**
     * Null before runTest and after shutDown; the event handlers read it while events arrive.
     */
    public SimpleExoPlayer player;
    public ArrayList loadStartEvents;
    public ArrayList errorEvents;
    /**
     * Chunks closed by a format change or by the end of the test; merged into segments in
     * handlePlaybackState.
     */
    public ArrayList finishedChunks;
    /**
     * VideoSegments in the order their formats became downstream; the last one stays open until
     * the next format change or the end of the test.
     */
    public ArrayList segments;
    /**
     * Chunk collecting loads for the active format; null until the first video load starts.
     */
    public VideoChunk currentChunk;
    /**
     * Scratch period reused by computePlaybackPosition for each timeline lookup.
     */
    public Timeline.Period periodWindow;


    public AnalyticsListener analyticsListener;

    /**
     * Copies the manifest and settings, sets counters to their unmeasured markers, then settles
     * the version code.
     */
    public TTQoSExoPlayer(final Context ctx, final String testJs, final VideoTestSettings settings,
                          final BaseVideoTest.TestResultListener testResultListener) {
        super(ctx, settings, testResultListener);
        // -32768 marks a value that has not been measured yet
        this.bandwidthEstimateMbps = -32768;
        this.loadCount = -32768;
        this.qualityDropCount = -32768;
        this.awaitingBandwidth = false;
        this.lastPlaybackPosition = 0;
        this.anchorPosition = -32768;
        this.ioErrorCount = 0;
        this.loadStartEvents = new ArrayList();
        this.errorEvents = new ArrayList();
        this.finishedChunks = new ArrayList();
        this.segments = new ArrayList();
        this.currentChunk = null;
        this.stallDetector = null;
        this.periodWindow = new Timeline.Period();
        this.analyticsListener = null;
        this.exoVersionName = null;

        this.manifest = testJs;
        this.isLive = settings.isLive();
        this.useAltSource = settings.useAltSource();
        this.maxIoErrors = settings.getMaxIoErrors();

        stallDetector = new StallDetector();


        this.exoVersionName = FlagUtils.getExoPlayerVersion();
        // Probes run in a fixed order and later hits override earlier ones: reading this
        // LoadEventInfo static field gives exoV212, otherwise exoV211; no ExoPlayerFactory class,
        // or the version name 2.13.3, lifts the code to exoV214; a readable PlaybackException
        // creator lifts it to exoV215. Reordering the probes would let an older result win.
        try {
            final int probe = LoadEventInfo.i;
            this.exoVersionCode = ExoVersion.exoV212.code();
        }catch (final Exception e){
            this.exoVersionCode = ExoVersion.exoV211.code();
        }

        try {
            Class.forName("com.google.android.exoplayer2.ExoPlayerFactory");
        }catch (final Exception e){
            this.exoVersionCode = ExoVersion.exoV214.code();
        }

        if("2.13.3".equals(exoVersionName)) this.exoVersionCode = ExoVersion.exoV214.code();
        
        try {
            final Bundleable.Creator<PlaybackException> playerError = PlaybackException.c;
            this.exoVersionCode = ExoVersion.exoV215.code();
        }catch (final Exception e){
        }

    }

    @Override
    public final void stopVideoTestAbruptly(){
        Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer", "stopVideoTestAbruptly", null);
        this.stopStallDetector(this.stallDetector);
        this.stallDetector = null;
        this.shutDown();
    }

    /**
     * This method handles everything - start to finish
     */
    @Override
    public final void runTest() {
        try {
            //	CONSTRUCT
            startClockTime = ClockUtil.now(true, clockSource, clockContext);

            // INIT
            if(exoVersionCode >= ExoVersion.exoV214.code()) {
			
                // From exoV214 on the player comes from SimpleExoPlayer.Builder; without ABR
                // settings it keeps the builder's defaults.
                if (abrSettings == null) {
                    player = new SimpleExoPlayer.Builder(context).b();
                } else {
                    // createTrackSelector works by reflection, so its exceptions land in the catch
                    // below and end the test with UNKNOWN_STATUS.
                    final AdaptiveTrackSelection.Factory tsParams = buildTrackSelectionParams(abrSettings);
                    final DefaultTrackSelector trackSelector = createTrackSelector(context, tsParams);
                    final BandwidthMeter bandwidthMeter = buildBandwidthMeter();
                    // When buildBandwidthMeter returns null, for a meter type other than 1, 2 or
                    // 3, the track selector is dropped too and the player uses defaults.
                    if(bandwidthMeter != null){
                        player = new SimpleExoPlayer.Builder(context)
                                .setTrackSelector(trackSelector)
                                .setBandwidthMeter(bandwidthMeter)
                                .b();
                    } else {
                        player = new SimpleExoPlayer.Builder(context).b();
                    }

                }
            } else {
                // Older generations create the player through ExoPlayerFactory instead of the
                // builder.
                player = ExoPlayerFactory.newSimpleInstance(context);
            }
            player.setVolume(0); // we're definitely down with mute.

            // BUILD SOURCE
            MediaSource videoSource;

            String js = manifest;
            // A manifest with an XML declaration is parsed in memory; anything else is a URI,
            // loaded as DASH unless useAltSource selects AltMediaSourceFactory, and wrapped in a
            // MediaItem from exoV212 on.
            if(js.contains("xml version=\"")){
                videoSource = createDashSourceFromString(
                        context, js);
            } else if(!useAltSource) {
                videoSource = createDashSource(context,
                        Uri.parse(js), exoVersionCode >= ExoVersion.exoV212.code());
            } else {
                videoSource = AltMediaSourceFactory.create(context, Uri.parse(js),
                        (exoVersionCode >= ExoVersion.exoV212.code()));
            }
            Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer", "MANIFEST: "+js, null);

            // A null source, such as an inline manifest whose parsing failed, ends the test at
            // once with MEDIA_INVALID_STATE; player is nulled first, so shutDown skips its release
            // step.
            if (videoSource == null) {
                //	ERROR
                player = null;
                resultCode = TestStatus.MEDIA_INVALID_STATE.code();
                shutDown();

            } else {
                // Before exoV215 every player error is reported as RENDERER_ERROR whatever its
                // cause; the exoV211 and exoV212 to exoV214 listeners are identical.
                if (exoVersionCode == ExoVersion.exoV211.code()) {
                    analyticsListener = new TTExoAnalyticsListener() {
                        public void onPlayerError(final AnalyticsListener.EventTime eventTime,
                                                  final ExoPlaybackException error) {
                            Objects.requireNonNull(error);
                            TTQoSExoPlayer.this.resultCode = TestStatus.
                                    RENDERER_ERROR.code();
                        }
                    };
                } else if (exoVersionCode >= ExoVersion.exoV212.code() &&
                        exoVersionCode < ExoVersion.exoV215.code()) {
                    analyticsListener = new TTExoAnalyticsListener() {
                        public void onPlayerError(final AnalyticsListener.EventTime eventTime,
                                                  final ExoPlaybackException error) {
                            Objects.requireNonNull(error);
                            TTQoSExoPlayer.this.resultCode = TestStatus.
                                    RENDERER_ERROR.code();
                        }
                    };
                } else if(exoVersionCode >= ExoVersion.exoV215.code()) {
                    analyticsListener = new TTExoAnalyticsListener() {
                        @Override
                        public void onPlayerError(final AnalyticsListener.EventTime eventTime,
                                                  final PlaybackException error) {
                            // error codes of PlaybackException
                            switch (error.a) {
                                // Each group of codes maps to one status and unlisted codes fall
                                // to ERROR; each call overwrites resultCode, so only the last
                                // error reported decides the final status.
                                case 2000:
                                case 2003:
                                case 2004:
                                case 2005:
                                case 2007:
                                case 2008:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            READ_EXCEPTION.code();
                                    break;
                                case 2001:
                                case 2002:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            REMOTE_CONNECTION_FAILURE.code();
                                    break;
                                case 1002:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            EXOPLAYER_BEHIND_WINDOW.code();
                                    break;
                                case 1003:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            EXOPLAYER_TIMEOUT.code();
                                    break;
                                case 1004:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            API_RUNTIME_ERROR.code();
                                    break;
                                case 3001:
                                case 3002:
                                case 3003:
                                case 3004:
                                case 4001:
                                case 4003:
                                case 4004:
                                case 4005:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            RENDERER_ERROR.code();
                                    break;
                                case 5001:
                                case 5002:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            EXOPLAYER_AUDIO_ERROR.code();
                                    break;
                                case 6000:
                                case 6001:
                                case 6002:
                                case 6003:
                                case 6004:
                                case 6005:
                                case 6006:
                                case 6007:
                                case 6008:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            EXOPLAYER_DRM_ERROR.code();
                                    break;
                                default:
                                    TTQoSExoPlayer.this.resultCode = TestStatus.
                                            ERROR.code();
                                    break;
                            }
                        }
                    };
                }

                //	PREPARE
                player.setPlayWhenReady(true);
                // The listener is attached before prepare so the first buffering state reaches
                // handlePlaybackState and sets bufferingStartRealtime, the base for startupTimeMs
                // and totalDurationMs.
                player.addAnalyticsListener(analyticsListener);
                player.prepare(videoSource);
            }
        } catch(Exception | Error e) {
            // Error is caught as well, so a class or method absent from the detected generation
            // ends the test with UNKNOWN_STATUS instead of crashing.
            final String msg = "Video ABR Test Init Error - "+e.getLocalizedMessage();
            ErrorLogger.logError("TTQoSVideoPlayer", msg, e);

            //	ERROR
            resultCode = TestStatus.
                    UNKNOWN_STATUS.code();
            shutDown();
        }
    }

    /**
     * Releases the player when one exists, then notifies the listener with resultCode even if
     * release threw; each call notifies again, including calls after the player is gone.
     */
    public final void shutDown() {
        try {
            Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer", "Video test shut down - "+resultCode, null);

            if(player != null){
                this.stopStallDetector(this.stallDetector);
                // Removing the listener before stop keeps any state change caused by stop from
                // reaching handlePlaybackState, which calls shutDown itself.
                player.removeAnalyticsListener(analyticsListener);
                player.stop();
                player.release();
                player = null;
            }
        } catch (final Exception x) {
            Logger.log(LogLevel.ERROR.low, "TTQoSVideoPlayer",
                    "Error shutting down player: " + resultCode, null);
        }

        if (listener != null) {
            listener.onTestComplete(resultCode);
        }
    }

    /**
     * Drives the test from player states: idle or ended finishes it, ready marks startup or the
     * end of a stall, buffering marks startup or the start of a stall.
     */
    public static void handlePlaybackState(final TTQoSExoPlayer test, final AnalyticsListener.EventTime eventTime,
                                           final int playbackState){
        switch (playbackState) {
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
                Logger.log(LogLevel.INFO.low, "TTQoSVideoPlayer", "PLAYER IDLE", null);
                test.stopStallDetector(test.stallDetector);
                // playDurationMs is eventTime.a now minus readyRealtime, itself taken from
                // eventTime.a at the first ready state; skipped when ready never came.
                if(test.readyRealtime > 0) test.playDurationMs = (int) (eventTime.a - test.readyRealtime);
                // The open chunk is closed here so its loads are merged like the others.
                if(test.currentChunk != null ){
                    test.finishedChunks.add(test.currentChunk);
                }
                if(test.segments.size()>0){
                    VideoSegment segment = (VideoSegment)test.segments.get(test.segments.size()-1);
                    // The last segment has no following format change, so it is closed at
                    // lastPlaybackPosition on live tests and at eventTime.e otherwise.
                    long pos = test.isLive ? test.lastPlaybackPosition : eventTime.e;
                    segment.durationMs = (int) (pos - segment.startPositionMs);
                }
                test.qualityDropCount = 0;
                // dur starts at the expected duration and on live tests caps the played time
                // summed over segments.
                int dur = test.videoDurationMs;
                int index = 0;
                int lastQuality = 0;
                boolean hadIssue = false;
                for(VideoSegment segment : (ArrayList<VideoSegment>) test.segments){
                    index++;
                    boolean isLast = index == test.segments.size();
                    long readyTime = test.playerReadyTime;
                    // merge the finished chunks that belong to this segment
                    for (VideoChunk chunk : (ArrayList<VideoChunk>) test.finishedChunks) {
                        long segmentStart = segment.startPositionMs;
                        // A chunk belongs to a segment when it starts at or after the segment
                        // start, has the same format, and, unless the segment is the last, ends no
                        // later than 500 past the segment end. Example: start 10000 and duration
                        // 4000 give an end of 14500, so a chunk ending at 14800 counts but one
                        // ending at 15000 does not.
                        long segmentEnd = segment.durationMs + segmentStart + 500L;
                        if (!isLast && chunk.endPositionMs > segmentEnd || chunk.startPositionMs < segmentStart
                                || !chunk.matchesFormat(segment.bitrate, segment.frameRate, segment.width,
                                segment.height, segment.formatId)) {
                            continue;
                        }
                        // The first matching chunk sets firstChunkStartMs and clears unmatched; a
                        // segment without any matching chunk keeps unmatched set.
                        if (segment.firstChunkStartMs < 0L) {
                            segment.firstChunkStartMs = chunk.startPositionMs;
                            segment.unmatched = false;
                        }
                        segment.bandwidthEstimates.addAll(chunk.bandwidthEstimates);
                        // Negative sentinels are reset to 0 before each sum so the first addition
                        // isn't offset by the marker.
                        if (segment.bytesLoaded < 0) {
                            segment.bytesLoaded = 0;
                        }
                        segment.bytesLoaded += chunk.bytesLoaded;
                        if (segment.mediaDurationMs < 0) {
                            segment.mediaDurationMs = 0;
                        }
                        segment.mediaDurationMs += chunk.mediaDurationMs;
                        if (segment.loadCount < 0) {
                            segment.loadCount = 0;
                        }
                        segment.loadCount += chunk.loadStartedCount;
                        if (segment.firstChunkTimestamp < 0L) {
                            segment.firstChunkTimestamp = chunk.timestamp;
                        }
                    }
                    long segmentTimestamp = segment.timestamp;
                    // If the player became ready after the segment was created, its playback began
                    // at the ready time; otherwise it is the segment timestamp plus
                    // (firstChunkStartMs minus startPositionMs) divided by 1000, set once and only
                    // for a non-negative offset, e.g. 12000 and 10000 add 2.
                    if (readyTime >= segmentTimestamp) {
                        segment.playbackStartTime = readyTime;
                    } else {
                        long offset = (segment.firstChunkStartMs - segment.startPositionMs) / 1000L;
                        if (offset >= 0L && segment.playbackStartTime < 0L) {
                            segment.playbackStartTime = segmentTimestamp + offset;
                        }
                    }
                    segment.playedDurationMs = segment.mediaDurationMs;
                    // On live tests earlier segments use up the budget and the last is clipped to
                    // what remains. Example: 30000 with segments of 12000, 10000 and 15000 leaves
                    // 18000, then 8000, and the last becomes 8000.
                    if (test.isLive && segment.playedDurationMs > 0) {
                        if (index != test.segments.size()) {
                            dur -= segment.playedDurationMs;
                        } else {
                            dur = segment.playedDurationMs = Math.min(segment.playedDurationMs, dur);
                        }
                    }
                    // Once one segment has no matching chunk, it and every later segment get a
                    // played duration of -32768.
                    if(segment.unmatched){
                       hadIssue = true;
                    }
                    if(hadIssue){
                        segment.playedDurationMs = -32768;
                    }
                    int quality = segment.bitrate;
                    // lastQuality starts at 0, so the first segment never counts as a drop;
                    // bitrates 3000, 1500, 2500 and 1000 give two drops.
                    if(lastQuality > quality){
                        test.qualityDropCount++;
                    }
                    lastQuality = quality;
                }
                // Total time runs from the first buffering state to this event, both taken from
                // eventTime.a.
                test.totalDurationMs = (int)(eventTime.a - test.bufferingStartRealtime);
                // Clock times are set only when a start was recorded, and elapsed time only when
                // the clock did not go backwards.
                if(test.startClockTime > 0){
                    long endTime = ClockUtil.now(true, test.clockSource, test.clockContext);
                    test.endClockTime = endTime;
                    long startTime = test.startClockTime;
                    if(endTime >= startTime) {
                        test.elapsedClockTime = endTime - startTime;
                    }
                }
                test.shutDown();
                break;

            case Player.STATE_READY:
                Logger.log(LogLevel.INFO.low, "TTQoSVideoPlayer", "PLAYER Ready", null);

				// Only the first ready state sets startup values; ready states after stalls skip
				// this block.
				if(test.playerReadyTime < 0){
				    test.playerReadyTime = FlagUtils.toTimestamp(System.currentTimeMillis());
                    // Live tests expect liveTestDurationMs of playback, other tests the duration
                    // the player reports.
                    test.videoDurationMs = test.isLive ? test.liveTestDurationMs : (int)test.player.getDuration();
                    test.startStallDetector(test.stallDetector);
                    long realtime = eventTime.a;
                    // Startup time runs from the first buffering state to the first ready state,
                    // e.g. 1000 to 2500 gives 1500.
                    test.startupTimeMs = (int)(realtime - test.bufferingStartRealtime);
                    test.readyRealtime = realtime;
                    // The anchor is computed with wasStarted true, so no earlier anchor is
                    // subtracted; later live positions are measured from it.
                    if(test.isLive) {
                        test.anchorPosition = test.computePlaybackPosition(true, test.anchorPosition,
                                eventTime.e, eventTime);
                    }
                }

				// (resumed from a stall)
				if(test.stallStartRealtime > 0){
				    // A ready state after a recorded stall closes it with a duration of
				    // eventTime.a minus the stall's start; the markers are reset so the next
				    // buffering starts a new stall.
				    final StallRecord stall = new StallRecord(
							FlagUtils.toTimestamp(test.stallStartTime), (int)(eventTime.a-test.stallStartRealtime),
                            test.stallPosition);
					test.stalls.add(stall);
					test.stallStartRealtime = 0;
					test.stallPosition = -32768;
					test.stallStartTime = -16384;
				}
                break;

            case Player.STATE_BUFFERING:
                Logger.log(LogLevel.INFO.low, "TTQoSVideoPlayer", "Buffering start", null);
                // -16384 marks a time that has not been recorded yet
                if(test.bufferingStartRealtime == -16384) {
                    // The first buffering is startup, not a stall, so it only records its start.
                    test.bufferingStartRealtime = eventTime.a;
                    break;
                }
                // Later buffering counts as a stall unless within 1000 of videoDurationMs; with
                // 60000, buffering at 59200 is ignored.
                long playbackPosition = test.computePlaybackPosition(false, test.anchorPosition, eventTime.e, eventTime);
                if(playbackPosition > test.videoDurationMs - 1000){
                    // close enough to the end? Ignore it.
                    break;
                }
                // The stall stays open until the next ready state records it.
                test.stallStartRealtime = eventTime.a;
                test.stallPosition = playbackPosition;
                test.stallStartTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Counts the start of each video load in the current chunk, opening a new chunk when the
     * format changes.
     */
    public static void handleLoadStarted(final TTQoSExoPlayer test, final Object eventData){
        Format format = null;
        long start = -1;
        int type = 0;
        int dataType = 0;
        // Field access depends on the generation: exoV211 uses the nested MediaSourceEventListener
        // types, later generations the top-level MediaLoadData.
        if (test.exoVersionCode == ExoVersion.exoV211.code()) {
            MediaSourceEventListener.MediaLoadData ld =
                    (MediaSourceEventListener.MediaLoadData) eventData;
            format = ld.trackFormat;
            start = ld.mediaStartTimeMs;
            type = ld.trackType;
            dataType = ld.dataType;
        } else if (test.exoVersionCode >= ExoVersion.exoV212.code()) {
            MediaLoadData ld = (MediaLoadData) eventData;
            format = ld.c;
            start = ld.f;
            type = ld.b;
            dataType = ld.a;
        }
        if (format == null || start < 0) return; // not real data!

        // video media segments (track type 2, data type 1), or any video format for the alternative source
        boolean isLoadable = test.useAltSource && format.r > 0;
        if (!((type == 2 && dataType == 1) || isLoadable)) return;

        // The first video load fixes firstMediaStartMs for the whole test; a load in a different
        // format closes the current chunk into finishedChunks and opens a new one, so each chunk
        // covers a run of loads in one format.
        if (test.currentChunk == null) {
            test.firstMediaStartMs = start;
            test.currentChunk = new VideoChunk(
                    FlagUtils.toTimestamp(System.currentTimeMillis()), format, start, test.firstMediaStartMs);
        } else {
            if (!test.currentChunk.matchesFormat(format.i, (int) format.t, format.r, format.s, format.j)) {
                test.finishedChunks.add(test.currentChunk);
                test.currentChunk = new VideoChunk(
                        FlagUtils.toTimestamp(System.currentTimeMillis()), format, start, test.firstMediaStartMs);
            }
        }

        VideoChunk chunk = test.currentChunk;
        if (chunk.matchesFormat(format.i, (int) format.t, format.r, format.s, format.j)) {
            // handleLoadCompleted reads a count of 1 here to start ManifestFetcher.
            if (chunk.loadStartedCount < 0) {
                chunk.loadStartedCount = 0;
            }
            chunk.loadStartedCount++;
        }
    }

    /**
     * Adds each completed video load's media duration and bytes to the current chunk and moves its
     * end position forward.
     */
    public static void handleLoadCompleted(final TTQoSExoPlayer test, final Object eventData, final Object eventData2){
        long end = 0;
        long start = -1;
        long bytes = 0;
        Format format = null;
        int type = 0;
        int dataType = 0;
        DataSpec seb = null;

        if (test.exoVersionCode == ExoVersion.exoV211.code()) {
            MediaSourceEventListener.MediaLoadData eventData1 =
                    (MediaSourceEventListener.MediaLoadData) eventData2;
            MediaSourceEventListener.LoadEventInfo loadEventInfo =
                    (MediaSourceEventListener.LoadEventInfo) eventData;

            bytes = loadEventInfo.bytesLoaded;
            seb = loadEventInfo.dataSpec;
            end = eventData1.mediaEndTimeMs;

            format = eventData1.trackFormat;
            start = eventData1.mediaStartTimeMs;

            type = eventData1.trackType;
            dataType = eventData1.dataType;

        } else if (test.exoVersionCode >= ExoVersion.exoV212.code()) {
            MediaLoadData loadData = (MediaLoadData) eventData2;
            LoadEventInfo lei = (LoadEventInfo) eventData;
            bytes = lei.g;

            end = loadData.g;

            seb = lei.b;

            format = loadData.c;
            start = loadData.f;

            type = loadData.b;
            dataType = loadData.a;
        }
        if (format == null || start < 0) return; // not real data!

        // video media segments (track type 2, data type 1), or any video format for the alternative source
        boolean isLoadable = test.useAltSource && format.r > 0;
        if (!((type == 2 && dataType == 1) || isLoadable)) return;

        // While no estimate is stored, the next onBandwidthEstimate call is armed to capture one.
        if (test.bandwidthEstimateMbps < 0) {
            awaitBandwidth(test);
        }

        if(test.loadCount < 0){
            test.loadCount = 0;
        }
        test.loadCount++;

        VideoChunk chunk = test.currentChunk;
        if (chunk != null) {
            // Media duration of this load, e.g. 64000 to 68000 adds 4000.
            long dur = end - start;

            if (chunk.matchesFormat(format.i, (int) format.t, format.r, format.s, format.j)) {
                if (chunk.mediaDurationMs < 0) {
                    chunk.mediaDurationMs = 0;
                }
                chunk.mediaDurationMs += (int) dur;

                if (chunk.bytesLoaded < 0) {
                    chunk.bytesLoaded = 0;
                }
                chunk.bytesLoaded += (int) bytes;
            }

            VideoChunk current = test.currentChunk;
            if (current.matchesFormat(format.i, (int) format.t, format.r, format.s, format.j)) {
                // endPositionMs is this load's start relative to firstMediaStartMs, e.g. a start
                // of 64000 with a first start of 60000 gives 4000.
                current.endPositionMs = (start - current.firstMediaStartMs);
            }

            // While only one load has started in the current chunk, each completion starts a
            // ManifestFetcher thread with the load's DataSpec; after a second load starts, no more
            // are started for that chunk.
            if (test.currentChunk.loadStartedCount == 1) {
                new Thread(new ManifestFetcher(test, seb)).start();
            }
        }
    }

    /**
     * Only raises the flag; onBandwidthEstimate does the capture.
     */
    private static void awaitBandwidth(final TTQoSExoPlayer test) {
        // the next bandwidth estimate becomes the first measured value
        test.awaitingBandwidth = true;
    }

    /**
     * Records IO_ERROR for video loads, or any load with the alternative source, while
     * ioErrorCount is at most maxIoErrors; with 3, events are recorded at counts 0 through 3, so
     * four at most, and later errors are ignored.
     */
    public static void handleLoadError(final TTQoSExoPlayer test, final Object eventData){
        final int trackType = test.getTrackType(eventData);

        if (test.ioErrorCount <= test.maxIoErrors &&
                (trackType == 2 || test.useAltSource)) {
            test.ioErrorCount++;
            test.errorEvents.add(
                    test.new ErrorEvent(FlagUtils.toTimestamp(
                            System.currentTimeMillis()), "IO_ERROR"));
        }
    }

    /**
     * Same cap and counter as handleLoadError, with the reason CANCELLED.
     */
    public static void handleLoadCanceled(final TTQoSExoPlayer test, final Object eventData){
        final int trackType = test.getTrackType(eventData);

        if (test.ioErrorCount <= test.maxIoErrors &&
                (trackType == 2 || test.useAltSource)) {
            test.ioErrorCount++;
            test.errorEvents.add(
                    test.new ErrorEvent(FlagUtils.toTimestamp(
                            System.currentTimeMillis()), "CANCELLED"));
        }
    }

    public final long computePlaybackPosition(final boolean wasStarted, final long anchorPosition,
                                         final long position, final AnalyticsListener.EventTime eventTime) {
        // Non-live positions need no adjustment and return unchanged.
        if (!isLive) return position;

        Timeline currentTimeline;
        int periodIndex;
        // Without an event time or its d, the timeline and period index come from the player,
        // which must then be non-null.
        if (eventTime == null || eventTime.d == null) {
            currentTimeline = player.getCurrentTimeline();
            periodIndex = player.getCurrentPeriodIndex();
        } else {
            currentTimeline = eventTime.b;
            MediaPeriodId mediaPeriodId = eventTime.d;
            periodIndex = currentTimeline.getIndexOfPeriod(mediaPeriodId.a);
        }
        // When the timeline's u() is true the position is used as is; otherwise q() of the current
        // period is subtracted from it.
        long currentPlaybackPosition =
                currentTimeline.u()
                        ? position
                        : position
                        - currentTimeline.getPeriod(
                        periodIndex, periodWindow).q();

        // wasStarted returns the unanchored value, used once to set the anchor itself.
        if(wasStarted) return currentPlaybackPosition;

        // Before the anchor is set the position reads 0; afterwards it is clamped at 0, e.g.
        // 125000 with an anchor of 120000 gives 5000.
        if(anchorPosition < 0){
            return 0;
        }
        return Math.max(currentPlaybackPosition - anchorPosition, 0);
    }

    /**
     * Each new downstream video format closes the previous segment at the current position and
     * opens a new VideoSegment there, so segments follow each other in format order.
     */
    public static void handleDownstreamFormatChanged(final TTQoSExoPlayer test,
                                                     final AnalyticsListener.EventTime eventTime,
                                                     final Object eventData){
        Format mediaFormat = null;
        long start = -1;
        int type = 0;
        if (test.exoVersionCode == ExoVersion.exoV211.code()) {
            MediaSourceEventListener.MediaLoadData ld =
                    (MediaSourceEventListener.MediaLoadData) eventData;
            mediaFormat = ld.trackFormat;
            start = ld.mediaStartTimeMs;
            type = ld.trackType;
        } else if (test.exoVersionCode >= ExoVersion.exoV212.code()) {
            MediaLoadData ld =
                    (MediaLoadData) eventData;
            mediaFormat = ld.c;
            start = ld.f;
            type = ld.b;
        }
        if (mediaFormat == null) return; // not real data!

        // With the alternative source, other track types are accepted too when format field r is
        // positive and the start is non-negative.
        boolean isLoadable = test.useAltSource && mediaFormat.r > 0 && start >= 0;
        if (!(type == 2 || isLoadable)) return;

        Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer", "onDownstreamFormatChanged: "+mediaFormat.toString(), null);

        final long anchor = test.computePlaybackPosition(false, test.anchorPosition, eventTime.e, eventTime);
        if(test.segments.size() > 0){
            // the previous segment ends where the new format starts
            VideoSegment stat = (VideoSegment)test.segments.get(test.segments.size()-1);
            // Example: a previous segment starting at 10000 and a change at 14000 gives 4000.
            stat.durationMs = (int)(anchor - stat.startPositionMs);
        }

        VideoSegment stat = new VideoSegment(
                FlagUtils.toTimestamp(System.currentTimeMillis()),
                anchor, mediaFormat.j, mediaFormat.i,
                (int)mediaFormat.t, mediaFormat.r, mediaFormat.s);
        test.segments.add(stat);
    }

    /**
     * Reads the track type through the generation's event type; -1 when no branch applies.
     */
    public final int getTrackType(final Object eventData){
        int type = -1;
        if (exoVersionCode == ExoVersion.exoV211.code()) {
            type = ((MediaSourceEventListener.MediaLoadData) eventData).trackType;
        } else if (exoVersionCode >= ExoVersion.exoV212.code()) {
            type = ((MediaLoadData) eventData).b;
        }
        return type;
    }

    @Override
    public final String describeState() {
        // An empty or null label is replaced by the -32768 marker, while an empty suffix stays
        // empty.
        final String rr = (reportLabel != null && !reportLabel.matches("")) ? reportLabel : "-32768";
        String ee = "";
        if (reportSuffix != null && !reportSuffix.matches("")) {
            ee = reportSuffix;
        }
        return String.format(Locale.ENGLISH, "", videoDurationMs, rr, reportValue, ee);
    }

    //	LISTENER
    public class TTExoAnalyticsListener implements AnalyticsListener {

        /**
         * Instances come only from the anonymous subclasses in runTest, which add onPlayerError
         * for their generation.
         */
        private TTExoAnalyticsListener() {}

        @Override
        public void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int state) {
            handlePlaybackState(TTQoSExoPlayer.this, eventTime, state);
        }

        @Override
        public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int state) {
            handlePlaybackState(TTQoSExoPlayer.this, eventTime, state);
        }

        public void onLoadStarted(AnalyticsListener.EventTime eventTime,
                                  MediaSourceEventListener.LoadEventInfo loadEventInfo,
                                  MediaSourceEventListener.MediaLoadData mediaLoadData) {
            handleLoadStarted(TTQoSExoPlayer.this, mediaLoadData);
        }

        public void onLoadCompleted(AnalyticsListener.EventTime eventTime,
                                    MediaSourceEventListener.LoadEventInfo loadEventInfo,
                                    MediaSourceEventListener.MediaLoadData mediaLoadData) {
            handleLoadCompleted(TTQoSExoPlayer.this, loadEventInfo, mediaLoadData);
        }

        public void onLoadError(AnalyticsListener.EventTime eventTime,
                                MediaSourceEventListener.LoadEventInfo loadEventInfo,
                                MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error,
                                boolean wasCanceled) {
            handleLoadError(TTQoSExoPlayer.this, mediaLoadData);
        }

        public void onLoadCanceled(AnalyticsListener.EventTime eventTime,
                                   MediaSourceEventListener.LoadEventInfo loadEventInfo,
                                   MediaSourceEventListener.MediaLoadData mediaLoadData) {
            handleLoadCanceled(TTQoSExoPlayer.this, mediaLoadData);
        }

        public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime,
                                              MediaSourceEventListener.MediaLoadData mediaLoadData) {
            handleDownstreamFormatChanged(TTQoSExoPlayer.this, eventTime, mediaLoadData);
        }

        @Override
        public void onLoadStarted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData
                mediaLoadData) {
            handleLoadStarted(TTQoSExoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                                    MediaLoadData mediaLoadData) {
            handleLoadCompleted(TTQoSExoPlayer.this, loadEventInfo, mediaLoadData);
        }

        @Override
        public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            handleLoadError(TTQoSExoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadCanceled(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                                   MediaLoadData mediaLoadData) {
            handleLoadCanceled(TTQoSExoPlayer.this, mediaLoadData);
        }

        @Override
        public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
            handleDownstreamFormatChanged(TTQoSExoPlayer.this, eventTime, mediaLoadData);
        }

        @Override
        public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs,
                                        long totalBytesLoaded, long bitrateEstimate) {
            // The first estimate after awaitBandwidth is stored divided by 1000, e.g. 4500000
            // becomes 4500.0; every estimate also goes into the current chunk and is later merged
            // into its segment.
            if (TTQoSExoPlayer.this.awaitingBandwidth) {
                TTQoSExoPlayer.this.awaitingBandwidth = false;
                TTQoSExoPlayer.this.bandwidthEstimateMbps = (bitrateEstimate / 1000d);
            }
            if(currentChunk != null) currentChunk.bandwidthEstimates.add(bitrateEstimate);
        }
    }

    /**
     * One stall, added by handlePlaybackState when the next ready state ends it: start time,
     * duration and position.
     */
    public static final class StallRecord {
        public final long timeMs;
        public final int durationMs;
        public final long positionMs;

        public StallRecord(final long timeMs, final int durationMs, final long positionMs){
            this.timeMs = timeMs;
            this.durationMs = durationMs;
            this.positionMs = positionMs;
        }

        @Override
        public String toString(){
            return String.format(Locale.ENGLISH, "",
                    timeMs, durationMs, positionMs);
        }
    }

    public final class ProgressSample {
        public ProgressSample(final long timeMs, final String reason, final String period){
            this.timeMs = timeMs;
            this.reason = reason;
            this.period = period;
        }
        public final long timeMs;

        public final String reason;
        public final String period;

        @Override
        public String toString() {
            // A null or empty reason or period is replaced by the -32768 marker before formatting.
            final String rr = (reason != null && !reason.matches("")) ? reason : "-32768",
                    pp = (period != null && !period.matches("")) ? period : "-32768";


            return String.format(Locale.ENGLISH, "",
                    timeMs, rr, pp);
        }
    }

    /**
     * Created by handleLoadError and handleLoadCanceled with the reasons IO_ERROR and CANCELLED.
     */
    public final class ErrorEvent {
        public ErrorEvent(final long timeMs, final String reason){
            this.timeMs = timeMs;
            this.reason = reason;
        }
        public final long timeMs;
        public final String reason;

        @Override
        public String toString() {
            final String rr = (reason != null && !reason.matches("")) ? reason : "-32768";

            return String.format(Locale.ENGLISH, "", timeMs, rr);
        }
    }

    /**
     * Looks up at run time the constructor taking a Context and an ExoTrackSelection.Factory; if
     * the loaded library lacks it, the reflection exception reaches runTest, which ends the test
     * with UNKNOWN_STATUS.
     */
    public final DefaultTrackSelector createTrackSelector(final Context context,
                                                     final AdaptiveTrackSelection.Factory params)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InstantiationException, InvocationTargetException {
        return DefaultTrackSelector.class
                .getConstructor(new Class[] { Context.class, ExoTrackSelection.Factory.class }).newInstance(new Object[] { context, params });
    }

    /**
     * exoVersionFlags is true from exoV212 on and selects the MediaItem overload of
     * createMediaSource.
     */
    public final MediaSource createDashSource(final Context context, final Uri fetchUri,
                                             boolean exoVersionFlags) {
        final DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, "exoplayer");
        DashMediaSource.Factory fac = new DashMediaSource.Factory(factory);
        if(!exoVersionFlags)
            return fac.createMediaSource(fetchUri);
        else return fac.createMediaSource(MediaItem.fromUri(fetchUri));
    }

    /**
     * Parses manifest text held in memory; runTest turns a null result into MEDIA_INVALID_STATE.
     */
    public final MediaSource createDashSourceFromString(final Context context, final String manifestContent) {
        final DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, "exoplayer");
        DashMediaSource.Factory fac = new DashMediaSource.Factory(factory);
        DashManifestParser parser = new DashManifestParser();
        ByteArrayInputStream istream = new ByteArrayInputStream(manifestContent.getBytes());
        MediaSource mediaSrc = null;

        try {
            mediaSrc = fac.createMediaSource(parser.parse(Uri.parse(""), istream));
        } catch (IOException ioexc) {
            // an unparsable manifest yields no source
        }

        return mediaSrc;
    }

    public final AdaptiveTrackSelection.Factory buildTrackSelectionParams(
            final AbrSettings testSpec) {
        // A custom factory is built only when all four AbrSettings values are set; any one at
        // -16384 falls back to defaults for all four.
        if (AbrSettings.minQualityIncreaseMs == -16384 || AbrSettings.maxQualityDecreaseMs == -16384
                || AbrSettings.minRetainAfterDiscardMs == -16384 || AbrSettings.bandwidthFraction == -16384) {
            return new AdaptiveTrackSelection.Factory();
        }
        return new AdaptiveTrackSelection.Factory(
                AbrSettings.minQualityIncreaseMs, AbrSettings.maxQualityDecreaseMs,
                AbrSettings.minRetainAfterDiscardMs, AbrSettings.bandwidthFraction);
    }

    /**
     * Meter types 1 and 2 build a DefaultBandwidthMeter, with per-network estimates only for type
     * 2; type 3 builds a TTBandwidthMeter.Meter; any other type returns null and runTest falls
     * back to the builder defaults.
     */
    public final BandwidthMeter buildBandwidthMeter() {
        if(AbrSettings.bandwidthMeterType == 1) {

            final DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
            applyBandwidthSettings(builder, AbrSettings.bandwidthMeterType);
            return builder.a();
        }

        if(AbrSettings.bandwidthMeterType == 2) {

            final DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
            applyBandwidthSettings(builder, AbrSettings.bandwidthMeterType);
            return builder.a();
        }

        if(AbrSettings.bandwidthMeterType == 3){

            TTBandwidthMeter.Meter.Builder builder =
                    new TTBandwidthMeter.Meter.Builder();

            // The global estimate is applied first to every network type already in the builder's
            // map, and the per-type values after it so they win; a global 2000000 with a Wi-Fi
            // 10000000 leaves Wi-Fi at 10000000 and the rest at 2000000.
            if(-16384 != AbrSettings.initialBitrateEstimate){
                final long estimate = AbrSettings.initialBitrateEstimate;
                for(Integer networkType : (Set<Integer>) builder.initialBitrates.keySet())
                    builder.setInitialBitrate(networkType.intValue(), estimate);
            }

            if(-16384 != AbrSettings.slidingWindowMaxWeight)
                builder.slidingWindowMaxWeight = AbrSettings.slidingWindowMaxWeight;

            if(-16384 != AbrSettings.initialBitrateWifi)
                builder.setInitialBitrate(NetworkType.TYPE_WIFI.value(), AbrSettings.initialBitrateWifi);
            if(-16384 != AbrSettings.initialBitrate2g)
                builder.setInitialBitrate(NetworkType.TYPE_2G.value(), AbrSettings.initialBitrate2g);
            if(-16384 != AbrSettings.initialBitrate3g)
                builder.setInitialBitrate(NetworkType.TYPE_3G.value(), AbrSettings.initialBitrate3g);
            if(-16384 != AbrSettings.initialBitrate4g)
                builder.setInitialBitrate(NetworkType.TYPE_4G.value(), AbrSettings.initialBitrate4g);

            if(-16384 != AbrSettings.initialBitrate5g)
                builder.setInitialBitrate(NetworkType.TYPE_5G.value(), AbrSettings.initialBitrate5g);
            if(-16384 != AbrSettings.initialBitrate5gNsa)
                builder.setInitialBitrate(NetworkType.TYPE_5G_NSA.value(), AbrSettings.initialBitrate5gNsa);
            if(-16384 != AbrSettings.initialBitrate5gSa)
                builder.setInitialBitrate(NetworkType.TYPE_5G_SA.value(), AbrSettings.initialBitrate5gSa);
            if(-16384 != AbrSettings.initialBitrate5gMmwave)
                builder.setInitialBitrate(NetworkType.TYPE_5G_MMWAVE.value(), AbrSettings.initialBitrate5gMmwave);

            // The meter is built straight from the builder's fields after the overrides above.
            return new TTBandwidthMeter.Meter(builder.initialBitrates, builder.slidingWindowMaxWeight,
                    builder.clock, builder.resetOnNetworkTypeChange);
        }

        return null;
    }

    public final void applyBandwidthSettings(final DefaultBandwidthMeter.Builder builder, final int strategy){
        // Each AbrSettings value of -16384 leaves the builder's default untouched.
        if(-16384 != AbrSettings.initialBitrateEstimate)
            builder.setInitialBitrateEstimate(AbrSettings.initialBitrateEstimate);

        if(-16384 != AbrSettings.slidingWindowMaxWeight)
            builder.setSlidingWindowMaxWeight(AbrSettings.slidingWindowMaxWeight);

        // per-network estimates are only applied for meter type 2
        if(strategy == 2) {
            if (-16384 != AbrSettings.initialBitrateWifi)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_WIFI.value(), AbrSettings.initialBitrateWifi);
            if (-16384 != AbrSettings.initialBitrate2g)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_2G.value(), AbrSettings.initialBitrate2g);
            if (-16384 != AbrSettings.initialBitrate3g)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_3G.value(), AbrSettings.initialBitrate3g);
            if (-16384 != AbrSettings.initialBitrate4g)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_4G.value(), AbrSettings.initialBitrate4g);

            if (-16384 != AbrSettings.initialBitrate5g)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_5G.value(), AbrSettings.initialBitrate5g);
            if (-16384 != AbrSettings.initialBitrate5gNsa)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_5G_NSA.value(), AbrSettings.initialBitrate5gNsa);
            if (-16384 != AbrSettings.initialBitrate5gSa)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_5G_SA.value(), AbrSettings.initialBitrate5gSa);
            if (-16384 != AbrSettings.initialBitrate5gMmwave)
                builder.setInitialBitrateEstimate(NetworkType.TYPE_5G_MMWAVE.value(), AbrSettings.initialBitrate5gMmwave);
        }
    }
}
