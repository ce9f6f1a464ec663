/*
 * Runs a muted DASH playback test on ExoPlayer and collects quality data: startup time, buffering
 * episodes, per-format load statistics, load failures and data usage. startTest builds the player,
 * media source and analytics listener. The listener routes player callbacks into the static
 * handle* methods, which update counters and lists shared on the instance. StallDetector polls the
 * position every 500 ms once the player is ready and ends live tests after the test duration. When
 * the player reaches idle or ended, handlePlaybackState matches the recorded loads to the format
 * changes, derives durations and byte usage, and calls finishTest, which releases the player and
 * reports the status.
 */
package com.raltatia.sdk.framework;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.e3_2;
import com.google.android.exoplayer2.f2_2;
import com.google.android.exoplayer2.g4_2;
import com.google.android.exoplayer2.h3_2;
import com.google.android.exoplayer2.i3_2;
import com.google.android.exoplayer2.l4_2;
import com.google.android.exoplayer2.o2_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.s2_2;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.b0_2;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.f1_2;
import com.google.android.exoplayer2.source.u_2;
import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.source.z_2;
import com.google.android.exoplayer2.t_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import eb.e_2;

import fb.j_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import core.CustomMediaSource;
import core.DefaultValues;
import core.Defaults;
import core.ErrorLogger;
import core.FormatChange;
import core.FormatLoad;
import core.LogLevel;
import core.Logger;
import core.NetworkType;
import core.StatusCode;
import core.StringBuilderFactory;
import core.Utils;
import core.VideoConfig;
import core.VideoTestConfig;

import uc.f_2;
import uc.p_2;
import uc.s_2;

import vc.c0_2;

public final class TTQoSExoPlayer extends BaseVideoPlayer {
    public final String manifest;
    public final boolean isLive;
    public final boolean useCustomSource;
    /**
     * Limit on recorded load failures. The handlers test loadFailureCount <= maxLoadFailures
     * before incrementing, so up to maxLoadFailures + 1 events are kept. With a limit of 3, events
     * are recorded while the count is 0, 1, 2 and 3, which gives four.
     */
    public final int maxLoadFailures;
    /**
     * Media start time of the first qualifying load. It is passed to every FormatLoad as its base
     * offset, so each load's lastPositionMs is measured from the start of the stream as this test
     * saw it.
     */
    public long firstMediaStartMs = 0L;
    /**
     * Holds one ExoVersion value. The code compares it with == and with ranges (>=, <), so the
     * enum values must stay in ascending order of library generation.
     */
    public int exoVersion;
    /**
     * Starts at the -32768 sentinel. handleLoadCompleted arms awaitingFirstEstimate while the
     * value is negative, and onBandwidthEstimate then stores the first estimate divided by 1000.
     */
    public double bandwidthEstimate;
    /**
     * Count of completed qualifying chunk loads. It starts at the -32768 sentinel and is reset to
     * 0 just before the first increment.
     */
    public int chunkCount;
    /**
     * Despite the name, reset to 0 at shutdown and then incremented once for each format change
     * whose bitrate is lower than that of the change before it.
     */
    public int rebufferCount;
    /**
     * Set when a qualifying load completes before any estimate is stored. Cleared by the next
     * onBandwidthEstimate, which stores that estimate.
     */
    public boolean awaitingFirstEstimate;
    /**
     * Position at which StallDetector stopped a live test. At shutdown it closes the last format
     * change for live streams.
     */
    public long stopPositionMs;
    /**
     * Live start position captured when the player first becomes ready. While it is still negative
     * (-32768), computeMediaPosition returns 0 for non-relative live positions.
     */
    public long startOffsetMs;
    public int loadFailureCount;
    public ArrayList playerEvents;
    public ArrayList failureEvents;
    /**
     * Finished FormatLoad records. handleLoadStarted adds one when the format changes, and
     * shutdown adds the last open one; the shutdown pass then matches them against formatChanges.
     */
    public ArrayList formatLoads;
    /**
     * One entry per downstream format switch, in arrival order. Each entry's durationMs is filled
     * in when the next switch arrives or at shutdown.
     */
    public ArrayList formatChanges;
    /**
     * Load record still gathering chunks of the format currently being fetched. It is null until
     * the first qualifying load starts.
     */
    public FormatLoad currentFormatLoad;
    public StallDetector stallDetector;
    public SimpleExoPlayer exoPlayer;
    /**
     * Scratch object handed to the timeline lookup in computeMediaPosition and reused on every
     * call instead of being allocated per call.
     */
    public g4_2.b_2 period;
    public AnalyticsListener analyticsListener;
    public String exoPlayerVersion;

    /**
     * Library generations in ascending order. The numeric values drive every version branch, and
     * later constructor probes overwrite earlier results.
     */
    public enum ExoVersion {
        exoV211(1),
        exoV212(2),
        exoV214(3),
        exoV215(4);

        private int value;

        private ExoVersion(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * The fields start at sentinels (-32768 for unset numbers, null for helpers). Then the stream
     * settings are copied from the config and the library generation is detected. The detection
     * probes run in order and each later success overwrites the result, so the last matching probe
     * decides exoVersion.
     */
    public TTQoSExoPlayer(Context applicationContext, String currentDashManifest, VideoTestConfig completedManifest,
            BaseVideoPlayer.Listener sdkEventListener) {
        super(applicationContext, completedManifest, sdkEventListener);
        DefaultValues defaults = Defaults.values;
        this.bandwidthEstimate = -32768;
        this.chunkCount = -32768;
        this.rebufferCount = -32768;
        this.awaitingFirstEstimate = false;
        this.stopPositionMs = 0L;
        this.startOffsetMs = -32768;
        this.loadFailureCount = 0;
        this.playerEvents = new ArrayList();
        this.failureEvents = new ArrayList();
        this.formatLoads = new ArrayList();
        this.formatChanges = new ArrayList();
        this.currentFormatLoad = null;
        this.stallDetector = null;
        this.period = new g4_2.b_2();
        this.analyticsListener = null;
        this.exoPlayerVersion = null;

        this.manifest = currentDashManifest;
        this.isLive = completedManifest.isLive();
        this.useCustomSource = completedManifest.useCustomSource();
        this.maxLoadFailures = completedManifest.getMaxLoadFailures();
        this.stallDetector = new StallDetector();
        this.exoPlayerVersion = Utils.getExoPlayerVersion();

        // The library version is detected by probing for classes and fields
        try {
            // If reading u_2.i succeeds, the baseline is exoV212; if an Exception is thrown, it is
            // exoV211.
            int probe = u_2.i;
            this.exoVersion = ExoVersion.exoV212.getValue();
        } catch (Exception e) {
            this.exoVersion = ExoVersion.exoV211.getValue();
        }

        // When ExoPlayerFactory cannot be loaded, the player must be built with the builder path,
        // so the generation becomes exoV214.
        try {
            Class.forName("com.google.android.exoplayer2.ExoPlayerFactory");
        } catch (Exception e) {
            this.exoVersion = ExoVersion.exoV214.getValue();
        }

        // This exact reported version string also forces exoV214, whatever the class probes found.
        if ("2.13.3".equals(this.exoPlayerVersion)) {
            this.exoVersion = ExoVersion.exoV214.getValue();
        }

        // When the class com.google.android.exoplayer2.e3 exists, exoV215 wins over all earlier
        // results. An absent class leaves the earlier result unchanged.
        try {
            Class.forName("com.google.android.exoplayer2.e3");
            this.exoVersion = ExoVersion.exoV215.getValue();
        } catch (Exception e) {
        }
    }

    /**
     * The log text maps state 2 to buffering, 3 to ready and 1 to idle. States 1 and 4 skip the
     * branches and fall through to the shutdown block; every other state returns without work. The
     * first buffering event only starts the startup clock. Later buffering events open a rebuffer
     * episode, which the next ready event closes into a BufferEvent.
     */
    public static void handlePlaybackState(TTQoSExoPlayer player, AnalyticsListener.a_2 eventTime, int state) {
        if (state != 1) {
            long currentTimeMillis;
            if (state == 2) {
                Logger.log(LogLevel.INFO.low, "TTQoSVideoPlayer", "Buffering start", null);
                long startRealtime = player.startRealtimeMs;
                DefaultValues defaults = Defaults.values;
                // -16384 means the startup clock has not started, so this first buffering is the
                // initial load rather than a rebuffer. The event's a value becomes the reference
                // that startupTimeMs and totalDurationMs are later measured from.
                if (startRealtime == -16384) {
                    player.startRealtimeMs = eventTime.a;
                    return;
                }
                long position = player.computeMediaPosition(false, player.startOffsetMs, eventTime.e, eventTime);
                // Buffering inside the last second of the content is not counted. With durationMs
                // 60000, a stall at 59500 returns here, while one at 58000 is recorded.
                if (position > player.durationMs - 1000) {
                    return;
                }
                // These three values mark an open rebuffer. The ready branch checks
                // bufferingStartRealtimeMs > 0 to close it.
                player.bufferingStartRealtimeMs = eventTime.a;
                player.bufferingStartPositionMs = position;
                currentTimeMillis = System.currentTimeMillis();
                player.bufferingStartTime = currentTimeMillis;
                return;
            }
            if (state == 3) {
                Logger.log(LogLevel.INFO.low, "TTQoSVideoPlayer", "PLAYER Ready", null);
                // readyTimestamp is negative only before the first ready event, so the startup
                // measurements run once. Ready events after a rebuffer skip straight to closing
                // the buffer episode.
                if (player.readyTimestamp < 0L) {
                    player.readyTimestamp = Utils.toTimestamp(System.currentTimeMillis());
                    // Live streams have no fixed length, so the configured test duration is used.
                    // For on-demand media, the player's duration is cast to int.
                    player.durationMs = player.isLive ? player.testDurationMs : (int) player.exoPlayer.getDuration();
                    player.startMonitor(player.stallDetector);
                    long realtime = eventTime.a;
                    // Startup time is the gap between the first buffering event and the first
                    // ready event. For example, 1000 and 3500 give 2500 ms.
                    player.startupTimeMs = (int) (realtime - player.startRealtimeMs);
                    player.readyRealtimeMs = realtime;
                    // For live streams the position reached at ready becomes the origin. Later
                    // positions from computeMediaPosition(false, ...) are measured from that
                    // point.
                    if (player.isLive) {
                        player.startOffsetMs = player.computeMediaPosition(true, player.startOffsetMs, eventTime.e, eventTime);
                    }
                }
                if (player.bufferingStartRealtimeMs <= 0L) {
                    return;
                }
                // The stall length is the ready event's a value minus the value saved when
                // buffering began. For example, 10000 and 11200 give a 1200 ms BufferEvent at the
                // position saved then.
                BufferEvent event = new BufferEvent(Utils.toTimestamp(player.bufferingStartTime),
                        (int) (eventTime.a - player.bufferingStartRealtimeMs), player.bufferingStartPositionMs);
                player.bufferEvents.add(event);
                // Resetting the markers keeps a later ready event, with no buffering in between,
                // from recording the same episode again.
                player.bufferingStartRealtimeMs = 0L;
                DefaultValues defaults = Defaults.values;
                player.bufferingStartPositionMs = -32768;
                currentTimeMillis = -16384;
                player.bufferingStartTime = currentTimeMillis;
                return;
            }
            if (state != 4) {
                return;
            }
        }
        // Shutdown path for idle and ended. It stops polling, closes the open records, reconciles
        // loads with format changes, measures data usage and reports the result.
        Logger.log(LogLevel.INFO.low, "TTQoSVideoPlayer", "PLAYER IDLE", null);
        player.stopMonitor(player.stallDetector);
        long readyRealtime = player.readyRealtimeMs;
        // Playback duration is measured only if the player ever became ready; otherwise the field
        // is left as it was.
        if (readyRealtime > 0L) {
            player.playbackDurationMs = (int) (eventTime.a - readyRealtime);
        }
        // The open load record is flushed so the matching pass below can see it.
        FormatLoad currentLoad = player.currentFormatLoad;
        if (currentLoad != null) {
            player.formatLoads.add(currentLoad);
        }
        // Closes the last format change. Live tests end at the position where StallDetector
        // stopped; on-demand tests end at the event's e value.
        if (player.formatChanges.size() > 0) {
            ArrayList changes = player.formatChanges;
            FormatChange lastChange = (FormatChange) changes.get(changes.size() - 1);
            lastChange.durationMs = (int) ((player.isLive ? player.stopPositionMs : eventTime.e) - lastChange.positionMs);
        }
        player.rebufferCount = 0;
        // Budget for live played time. Each change except the last subtracts its share, and the
        // last change is capped at what is left.
        int remainingMs = player.durationMs;
        int index = 0;
        int previousBitrate = 0;
        // Once any change has no matching load, that change and every later one get the -32768
        // played-duration sentinel.
        boolean invalidate = false;
        for (FormatChange change : (ArrayList<FormatChange>) player.formatChanges) {
            index++;
            ArrayList loads = player.formatLoads;
            boolean isLast = index == player.formatChanges.size();
            long readyTimestamp = player.readyTimestamp;
            // Sum up the loads that belong to this format change
            for (FormatLoad load : (ArrayList<FormatLoad>) loads) {
                long start = change.positionMs;
                long end = change.durationMs + start + 500L;
                if (!isLast && load.lastPositionMs > end || load.startPositionMs < start
                        || !load.matches(change.bitrate, change.frameRate, change.width, change.height, change.codecs)) {
                    continue;
                }
                // The first matching load sets the first load position and clears unmatched. This
                // is the only place where unmatched is cleared.
                if (change.firstLoadPositionMs < 0L) {
                    change.firstLoadPositionMs = load.startPositionMs;
                    change.unmatched = false;
                }
                change.bandwidthEstimates.addAll(load.bandwidthEstimates);
                // Counters that still hold negative sentinels are zeroed before the first sum, so
                // the sentinel is not added into the totals.
                if (change.loadedBytes < 0) {
                    change.loadedBytes = 0;
                }
                change.loadedBytes += load.loadedBytes;
                if (change.loadedDurationMs < 0) {
                    change.loadedDurationMs = 0;
                }
                change.loadedDurationMs += load.loadedDurationMs;
                if (change.loadCount < 0) {
                    change.loadCount = 0;
                }
                change.loadCount += load.loadCount;
                if (change.firstLoadTimestamp < 0L) {
                    change.firstLoadTimestamp = load.timestamp;
                }
            }
            long timestamp = change.timestamp;
            // If the player became ready at or after the change was logged, play is taken to start
            // at ready. Otherwise the change timestamp is advanced by the distance to the first
            // matching load divided by 1000. For example, a first load at 12000 and a change at
            // 10000 add 2. A negative offset, which happens when no load matched, leaves the field
            // unset.
            if (readyTimestamp >= timestamp) {
                change.playStartTimestamp = readyTimestamp;
            } else {
                long offset = (change.firstLoadPositionMs - change.positionMs) / 1000L;
                if (offset >= 0L && change.playStartTimestamp < 0L) {
                    change.playStartTimestamp = timestamp + offset;
                }
            }
            int loadedDuration = change.playedDurationMs = change.loadedDurationMs;
            // Worked example for a live test with durationMs 30000 and loaded durations 12000,
            // 10000 and 15000. The remaining budget goes to 18000, then to 8000, and the last
            // change is cut from 15000 to 8000.
            if (player.isLive && loadedDuration > 0) {
                if (index != player.formatChanges.size()) {
                    remainingMs -= change.playedDurationMs;
                } else {
                    remainingMs = change.playedDurationMs = Math.min(change.playedDurationMs, remainingMs);
                }
            }
            if (change.unmatched) {
                invalidate = true;
            }
            if (invalidate) {
                DefaultValues defaults = Defaults.values;
                change.playedDurationMs = -32768;
            }
            // Counts drops in bitrate between consecutive changes. The sequence 2000, 1000, 3000
            // gives a count of 1.
            int bitrate = change.bitrate;
            if (previousBitrate > bitrate) {
                player.rebufferCount++;
            }
            previousBitrate = bitrate;
        }
        player.totalDurationMs = (int) (eventTime.a - player.startRealtimeMs);
        // Data usage is measured only if a start reading was taken. If the counter went backwards,
        // bytesUsed keeps its earlier value.
        if (player.startBytes > 0L) {
            long endBytes = DataUsage.read(true, player.usageKey, player.usageType);
            player.endBytes = endBytes;
            long startBytes = player.startBytes;
            if (endBytes >= startBytes) {
                player.bytesUsed = endBytes - startBytes;
            }
        }
        // Releases the player and notifies the listener, so it must run after every measurement
        // above has been stored.
        player.finishTest();
    }

    /**
     * The load data is read through the type that matches exoVersion, because the library
     * generations deliver different classes. Each qualifying switch closes the previous
     * FormatChange at the current position and appends a new one.
     */
    public static void handleDownstreamFormatChanged(TTQoSExoPlayer player, AnalyticsListener.a_2 eventTime, Object formatInfo) {
        int trackType;
        long mediaStartTimeMs;
        f2_2 trackFormat;
        if (player.exoVersion == ExoVersion.exoV211.getValue()) {
            MediaSourceEventListener.MediaLoadData data = (MediaSourceEventListener.MediaLoadData) formatInfo;
            trackFormat = data.trackFormat;
            trackType = data.trackType;
            mediaStartTimeMs = data.mediaStartTimeMs;
        } else if (player.exoVersion >= ExoVersion.exoV212.getValue()) {
            x loadData = (x) formatInfo;
            trackFormat = loadData.c;
            trackType = loadData.b;
            mediaStartTimeMs = loadData.f;
        } else {
            trackType = 0;
            mediaStartTimeMs = -1L;
            trackFormat = null;
        }
        // Track type 2 qualifies on its own. With a custom source, a format qualifies only if its
        // q field is positive and its media start is not negative.
        if (trackFormat != null && (trackType == 2 || player.useCustomSource && trackFormat.q > 0 && mediaStartTimeMs >= 0L)) {
            Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer",
                    StringBuilderFactory.create("onDownstreamFormatChanged: ").append(trackFormat.toString()).toString(), null);
            long position = player.computeMediaPosition(false, player.startOffsetMs, eventTime.e, eventTime);
            // The previous change lasts until this switch. For example, a change at 10000 followed
            // by a switch at 16000 gets a duration of 6000.
            if (player.formatChanges.size() > 0) {
                ArrayList changes = player.formatChanges;
                FormatChange lastChange = (FormatChange) changes.get(changes.size() - 1);
                lastChange.durationMs = (int) (position - lastChange.positionMs);
            }
            player.formatChanges.add(new FormatChange(Utils.toTimestamp(System.currentTimeMillis()), position, trackFormat.i,
                    trackFormat.h, (int) trackFormat.s, trackFormat.q, trackFormat.r));
        }
    }

    /**
     * Records a cancelled load for track type 2, or for any track when the custom source is used.
     * getTrackType returns -1 for unknown versions, so without the custom source nothing is
     * counted then.
     */
    public static void handleLoadCanceled(TTQoSExoPlayer player, Object loadData) {
        int trackType = player.getTrackType(loadData);
        int failures = player.loadFailureCount;
        if (failures <= player.maxLoadFailures && (trackType == 2 || player.useCustomSource)) {
            failures++;
            player.loadFailureCount = failures;
            player.failureEvents.add(player.new FailureEvent(Utils.toTimestamp(System.currentTimeMillis()), "CANCELLED"));
        }
    }

    /**
     * Takes the format, timing, byte count and data spec from the version-specific types. For a
     * qualifying completed chunk, it adds the chunk's duration and bytes to the open FormatLoad
     * when the formats match, and updates that load's last position.
     */
    public static void handleLoadCompleted(TTQoSExoPlayer player, Object loadInfo, Object loadData) {
        int version = player.exoVersion;
        int version211 = ExoVersion.exoV211.getValue();
        f2_2 trackFormat = null;
        int trackType;
        long mediaStartTimeMs;
        int dataType;
        long bytesLoaded;
        p_2 dataSpec;
        long mediaEndTimeMs;
        if (version == version211) {
            MediaSourceEventListener.MediaLoadData data = (MediaSourceEventListener.MediaLoadData) loadData;
            trackFormat = data.trackFormat;
            trackType = data.trackType;
            mediaStartTimeMs = data.mediaStartTimeMs;
            dataType = data.dataType;
            MediaSourceEventListener.LoadEventInfo info = (MediaSourceEventListener.LoadEventInfo) loadInfo;
            bytesLoaded = info.bytesLoaded;
            dataSpec = info.dataSpec;
            mediaEndTimeMs = data.mediaEndTimeMs;
        } else if (player.exoVersion >= ExoVersion.exoV212.getValue()) {
            x data = (x) loadData;
            trackFormat = data.c;
            trackType = data.b;
            mediaStartTimeMs = data.f;
            dataType = data.a;
            u_2 info = (u_2) loadInfo;
            bytesLoaded = info.g;
            dataSpec = info.b;
            mediaEndTimeMs = data.g;
        } else {
            mediaStartTimeMs = -1L;
            dataSpec = null;
            bytesLoaded = 0L;
            mediaEndTimeMs = 0L;
            trackType = 0;
            dataType = 0;
        }
        // Only media-data chunks of track type 2 qualify, or positive-q formats when the custom
        // source is used. A negative media start always disqualifies the chunk.
        if (trackFormat != null && mediaStartTimeMs >= 0L
                && (trackType == 2 && dataType == 1 || player.useCustomSource && trackFormat.q > 0)) {
            // The first qualifying completion before any estimate arms onBandwidthEstimate to
            // store the next estimate as the initial bandwidth.
            if (player.bandwidthEstimate < 0.0) {
                player.awaitingFirstEstimate = true;
            }
            if (player.chunkCount < 0) {
                player.chunkCount = 0;
            }
            player.chunkCount++;
            FormatLoad currentLoad = player.currentFormatLoad;
            // A FormatLoad exists only once handleLoadStarted has seen a qualifying load. Before
            // that, a completion only updates chunkCount.
            if (currentLoad != null) {
                // The chunk's media span is its end time minus its start time. A chunk from 4000
                // to 8000 adds 4000 ms.
                long chunkDurationMs = mediaEndTimeMs - mediaStartTimeMs;
                if (currentLoad.matches(trackFormat.h, (int) trackFormat.s, trackFormat.q, trackFormat.r, trackFormat.i)) {
                    if (currentLoad.loadedDurationMs < 0) {
                        currentLoad.loadedDurationMs = 0;
                    }
                    currentLoad.loadedDurationMs = (int) (currentLoad.loadedDurationMs + chunkDurationMs);
                    if (currentLoad.loadedBytes < 0) {
                        currentLoad.loadedBytes = 0;
                    }
                    currentLoad.loadedBytes = (int) (currentLoad.loadedBytes + bytesLoaded);
                }
                FormatLoad load = player.currentFormatLoad;
                // lastPositionMs is stored relative to the first load's media start. With a base
                // of 100000 and a chunk starting at 108000, it becomes 8000, which the shutdown
                // matching window compares with change positions.
                if (load.matches(trackFormat.h, (int) trackFormat.s, trackFormat.q, trackFormat.r, trackFormat.i)) {
                    load.lastPositionMs = mediaStartTimeMs - load.baseOffsetMs;
                }
                // When loadCount is 1, the open load has seen one start. In that case the chunk's
                // data spec is handed to a DataSpecTask on a new background thread.
                if (player.currentFormatLoad.loadCount == 1) {
                    new Thread(new DataSpecTask(player, dataSpec)).start();
                }
            }
        }
    }

    /**
     * Same limit and filter as handleLoadCanceled, but the event is recorded under the name
     * IO_ERROR.
     */
    public static void handleLoadError(TTQoSExoPlayer player, Object loadData) {
        int trackType = player.getTrackType(loadData);
        int failures = player.loadFailureCount;
        if (failures <= player.maxLoadFailures && (trackType == 2 || player.useCustomSource)) {
            failures++;
            player.loadFailureCount = failures;
            player.failureEvents.add(player.new FailureEvent(Utils.toTimestamp(System.currentTimeMillis()), "IO_ERROR"));
        }
    }

    /**
     * Keeps one open FormatLoad per run of same-format loads. The first qualifying load sets
     * firstMediaStartMs and opens a record. A load in a different format files the open record in
     * formatLoads and opens a new one. The start is then counted on the open record if the formats
     * match.
     */
    public static void handleLoadStarted(TTQoSExoPlayer player, Object loadData) {
        f2_2 trackFormat;
        int trackType;
        int dataType;
        long mediaStartTimeMs;
        if (player.exoVersion == ExoVersion.exoV211.getValue()) {
            MediaSourceEventListener.MediaLoadData data = (MediaSourceEventListener.MediaLoadData) loadData;
            trackFormat = data.trackFormat;
            trackType = data.trackType;
            mediaStartTimeMs = data.mediaStartTimeMs;
            dataType = data.dataType;
        } else if (player.exoVersion >= ExoVersion.exoV212.getValue()) {
            x data = (x) loadData;
            trackFormat = data.c;
            trackType = data.b;
            mediaStartTimeMs = data.f;
            dataType = data.a;
        } else {
            trackFormat = null;
            mediaStartTimeMs = -1L;
            dataType = 0;
            trackType = 0;
        }
        if (trackFormat != null && mediaStartTimeMs >= 0L
                && (trackType == 2 && dataType == 1 || player.useCustomSource && trackFormat.q > 0)) {
            FormatLoad currentLoad = player.currentFormatLoad;
            if (currentLoad == null) {
                player.firstMediaStartMs = mediaStartTimeMs;
                player.currentFormatLoad = new FormatLoad(Utils.toTimestamp(System.currentTimeMillis()), trackFormat,
                        mediaStartTimeMs, player.firstMediaStartMs);
            } else if (!currentLoad.matches(trackFormat.h, (int) trackFormat.s, trackFormat.q, trackFormat.r, trackFormat.i)) {
                player.formatLoads.add(player.currentFormatLoad);
                player.currentFormatLoad = new FormatLoad(Utils.toTimestamp(System.currentTimeMillis()), trackFormat,
                        mediaStartTimeMs, player.firstMediaStartMs);
            }
            FormatLoad activeLoad = player.currentFormatLoad;
            if (activeLoad.matches(trackFormat.h, (int) trackFormat.s, trackFormat.q, trackFormat.r, trackFormat.i)) {
                if (activeLoad.loadCount < 0) {
                    activeLoad.loadCount = 0;
                }
                activeLoad.loadCount++;
            }
        }
    }

    /**
     * First records the starting byte count. Then it builds the player for the detected library
     * generation, chooses the media source, attaches the version-specific analytics listener and
     * prepares playback. Any failure, including an Error, ends the test with UNKNOWN_STATUS.
     */
    @Override
    public final void startTest() {
        try {
            this.startBytes = DataUsage.read(true, this.usageKey, this.usageType);
            SimpleExoPlayer exoPlayer;
            // From exoV214 on, the player is built with the builder. A custom track selector and
            // bandwidth meter are used only when videoConfig is set and buildTrackParams returns a
            // meter; otherwise the default builder is used.
            if (this.exoVersion >= ExoVersion.exoV214.getValue()) {
                VideoConfig dashSourceFromManifest = this.videoConfig;
                if (dashSourceFromManifest == null) {
                    exoPlayer = new SimpleExoPlayer.a_2(this.context).b();
                } else {
                    com.google.android.exoplayer2.trackselection.a_2.b_2 defaultTrackSelector = this.toTrackSelectionParams(dashSourceFromManifest);
                    DefaultTrackSelector trackSelector = this.createTrackSelector(this.context, defaultTrackSelector);
                    f_2 bandwidthMeter = this.buildTrackParams();
                    if (bandwidthMeter != null) {
                        exoPlayer = new SimpleExoPlayer.a_2(this.context).e(trackSelector).c(bandwidthMeter).b();
                    } else {
                        exoPlayer = new SimpleExoPlayer.a_2(this.context).b();
                    }
                }
            } else {
                exoPlayer = ExoPlayerFactory.newSimpleInstance(this.context);
            }
            this.exoPlayer = exoPlayer;
            // Volume 0 keeps the test silent while decoding and playback still run.
            this.exoPlayer.setVolume(0.0F);
            b0_2 mediaSource;
            // A string with an XML declaration is parsed as inline manifest text; anything else is
            // parsed as a URI.
            if (this.manifest.contains("xml version=\"")) {
                mediaSource = this.createDashSourceFromManifest(this.context, this.manifest);
            } else {
                // From exoV212 on, the source is built from a media item rather than directly from
                // the URI.
                boolean useMediaItem = false;
                if (!this.useCustomSource) {
                    if (this.exoVersion >= ExoVersion.exoV212.getValue()) {
                        useMediaItem = true;
                    }

                    mediaSource = this.createDashSource(this.context, Uri.parse(this.manifest), useMediaItem);
                } else {
                    if (this.exoVersion >= ExoVersion.exoV212.getValue()) {
                        useMediaItem = true;
                    }

                    mediaSource = CustomMediaSource.create(this.context, Uri.parse(this.manifest), useMediaItem);
                }
            }
            Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer", "MANIFEST: " + this.manifest, null);

            // A null source, for example from a manifest that fails to parse, ends the test with
            // MEDIA_INVALID_STATE before any listener is attached.
            if (mediaSource == null) {
                this.exoPlayer = null;
                this.status = StatusCode.MEDIA_INVALID_STATE.getCode();
                this.finishTest();
                return;
            }

            // The exoV211 and exoV212 to exoV214 listeners are identical: any player error becomes
            // RENDERER_ERROR. Only the exoV215 variant maps error codes.
            if (this.exoVersion == ExoVersion.exoV211.getValue()) {
                this.analyticsListener = new TTExoAnalyticsListener() {
                    public void onPlayerError(AnalyticsListener.a_2 eventTime, t_2 error) {
                        TTQoSExoPlayer.this.status = StatusCode.RENDERER_ERROR.getCode();
                    }
                };
            } else if (this.exoVersion >= ExoVersion.exoV212.getValue() && this.exoVersion < ExoVersion.exoV215.getValue()) {
                this.analyticsListener = new TTExoAnalyticsListener() {
                    public void onPlayerError(AnalyticsListener.a_2 eventTime, t_2 error) {
                        TTQoSExoPlayer.this.status = StatusCode.RENDERER_ERROR.getCode();
                    }
                };
            } else if (this.exoVersion >= ExoVersion.exoV215.getValue()) {
                this.analyticsListener = new TTExoAnalyticsListener() {
                    @Override
                    public void onPlayerError(AnalyticsListener.a_2 eventTime, e3_2 error) {
                        // Traced mapping: 2007 and 2008 give READ_EXCEPTION, 4001 gives
                        // RENDERER_ERROR, and 5001 and 5002 give EXOPLAYER_AUDIO_ERROR. The inner
                        // switches then cover 1002 to 1004, 2000 to 2005, 3001 to 3004, 4003 to
                        // 4005 and 6000 to 6008. Any other code gives ERROR. For example, 2002
                        // gives REMOTE_CONNECTION_FAILURE.
                        int errorCode = error.a;
                        StatusCode statusCode;
                        if (errorCode != 2007 && errorCode != 2008) {
                            if (errorCode != 4001) {
                                if (errorCode != 5001 && errorCode != 5002) {
                                    switch (errorCode) {
                                        case 1002:
                                            statusCode = StatusCode.EXOPLAYER_BEHIND_WINDOW;
                                            break;
                                        case 1003:
                                            statusCode = StatusCode.EXOPLAYER_TIMEOUT;
                                            break;
                                        case 1004:
                                            statusCode = StatusCode.API_RUNTIME_ERROR;
                                            break;
                                        default:
                                            switch (errorCode) {
                                                case 2000:
                                                case 2003:
                                                case 2004:
                                                case 2005:
                                                    statusCode = StatusCode.READ_EXCEPTION;
                                                    break;
                                                case 2001:
                                                case 2002:
                                                    statusCode = StatusCode.REMOTE_CONNECTION_FAILURE;
                                                    break;
                                                default:
                                                    switch (errorCode) {
                                                        case 3001:
                                                        case 3002:
                                                        case 3003:
                                                        case 3004:
                                                            statusCode = StatusCode.RENDERER_ERROR;
                                                            break;
                                                        default:
                                                            switch (errorCode) {
                                                                case 4003:
                                                                case 4004:
                                                                case 4005:
                                                                    statusCode = StatusCode.RENDERER_ERROR;
                                                                    break;
                                                                default:
                                                                    switch (errorCode) {
                                                                        case 6000:
                                                                        case 6001:
                                                                        case 6002:
                                                                        case 6003:
                                                                        case 6004:
                                                                        case 6005:
                                                                        case 6006:
                                                                        case 6007:
                                                                        case 6008:
                                                                            statusCode = StatusCode.EXOPLAYER_DRM_ERROR;
                                                                            break;
                                                                        default:
                                                                            statusCode = StatusCode.ERROR;
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                                } else {
                                    statusCode = StatusCode.EXOPLAYER_AUDIO_ERROR;
                                }
                            } else {
                                statusCode = StatusCode.RENDERER_ERROR;
                            }
                        } else {
                            statusCode = StatusCode.READ_EXCEPTION;
                        }

                        // Only the status is set here. Teardown waits for the playback-state path
                        // or for stopAbruptly.
                        TTQoSExoPlayer.this.status = statusCode.getCode();
                    }
                };
            }

            // The listener is attached before prepare, so the first buffering and ready events
            // reach handlePlaybackState.
            this.exoPlayer.setPlayWhenReady(true);
            this.exoPlayer.addAnalyticsListener(this.analyticsListener);
            this.exoPlayer.prepare(mediaSource);
        } catch (Exception | Error e) {
            Throwable exc = e;
            ErrorLogger.logError("TTQoSVideoPlayer",
                    StringBuilderFactory.create("Video ABR Test Init Error - ").append(exc.getLocalizedMessage()).toString(), exc);
            this.status = StatusCode.UNKNOWN_STATUS.getCode();
            this.finishTest();
        }
    }

    /**
     * Stops polling and drops the detector before teardown. The test then reports whatever status
     * has been set so far.
     */
    @Override
    public final void stopAbruptly() {
        Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer", "stopVideoTestAbruptly", null);
        this.stopMonitor(this.stallDetector);
        this.stallDetector = null;
        this.finishTest();
    }

    /**
     * Builds the status text from durationMs, label, infoCode and details. A null or empty label
     * is shown as -32768, and null or empty details as an empty string.
     */
    @Override
    public final String describeStatus() {
        DefaultValues defaults = Defaults.values;
        String label = this.label;
        String details = "";
        String labelText;
        if (label != null && !label.matches("")) {
            labelText = this.label;
        } else {
            labelText = "-32768";
        }

        String extra = this.details;
        if (extra != null) {
            if (!extra.matches("")) {
                details = this.details;
            }
        } else {
            details = "";
        }

        return String.format(Locale.ENGLISH, "", Integer.valueOf(this.durationMs), labelText, Integer.valueOf(this.infoCode), details);
    }

    /**
     * Reads the track type through the class that matches exoVersion. For exoVersion values below
     * exoV211's it returns -1.
     */
    public final int getTrackType(Object formatTransitionInfo) {
        if (this.exoVersion == ExoVersion.exoV211.getValue()) {
            return ((MediaSourceEventListener.MediaLoadData) formatTransitionInfo).trackType;
        }
        if (this.exoVersion >= ExoVersion.exoV212.getValue()) {
            return ((x) formatTransitionInfo).b;
        }
        return -1;
    }

    /**
     * Teardown order: stop polling, detach the listener, stop, release, then drop the reference. A
     * failure during teardown is only logged. The listener is still told the status, and it must
     * be a VideoTestRunner.PlayerListener for the cast to succeed.
     */
    public final void finishTest() {
        try {
            Logger.log(LogLevel.DEBUG.low, "TTQoSVideoPlayer", "Video test shut down - " + this.status, null);
            // A null player means teardown already ran or the player was never built, so only the
            // notification below runs.
            if (this.exoPlayer != null) {
                this.stopMonitor(this.stallDetector);
                this.exoPlayer.removeAnalyticsListener(this.analyticsListener);
                this.exoPlayer.stop();
                this.exoPlayer.release();
                this.exoPlayer = null;
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR.low, "TTQoSVideoPlayer",
                    StringBuilderFactory.create("Error shutting down player: ").append(this.status).toString(), null);
        }

        BaseVideoPlayer.Listener listener = this.listener;
        if (listener != null) {
            int status = this.status;
            ((VideoTestRunner.PlayerListener) listener).onFinished(status);
        }
    }

    /**
     * On-demand positions are returned unchanged. For live streams, the timeline and period index
     * come from the event when it has a d value, and otherwise from the player. The result is
     * relative to the live window when relativeTime is true. Otherwise it is measured from startMs
     * and clamped at 0. For example, 50000 with a start of 20000 gives 30000, and 15000 gives 0.
     */
    public final long computeMediaPosition(boolean relativeTime, long startMs, long playerPositionMs, AnalyticsListener.a_2 eventTime) {
        if (this.isLive) {
            z_2 periodId;
            g4_2 timeline;
            int periodIndex;
            if (eventTime != null && (periodId = eventTime.d) != null) {
                timeline = eventTime.b;
                periodIndex = timeline.g(periodId.a);
            } else {
                timeline = this.exoPlayer.getCurrentTimeline();
                periodIndex = this.exoPlayer.getCurrentPeriodIndex();
            }

            // Make the position relative to the live window
            if (!timeline.v()) {
                playerPositionMs -= timeline.k(periodIndex, this.period).r();
            }

            if (relativeTime) {
                return playerPositionMs;
            }
            // A negative start means the ready-time origin has not been captured yet, so every
            // live position counts as 0.
            if (startMs < 0L) {
                return 0L;
            }
            return Math.max(playerPositionMs - startMs, 0L);
        }

        return playerPositionMs;
    }

    /**
     * When useDataSpec is true, the DASH source is built through factory.b(o2_2.e(uri)); otherwise
     * it is built directly from the URI. Both paths use a data source factory created with the
     * string exoplayer.
     */
    public final b0_2 createDashSource(Context context, Uri uri, boolean useDataSpec) {
        uc.u_2 dataSourceFactory = new uc.u_2(context, "exoplayer");
        DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
        if (!useDataSpec) {
            return factory.createMediaSource(uri);
        }
        return factory.b(o2_2.e(uri));
    }

    /**
     * Parses the manifest string, encoded with the platform default charset, against an empty Uri.
     * An IOException returns null, which startTest treats as an invalid media state.
     */
    public final b0_2 createDashSourceFromManifest(Context context, String manifest) {
        uc.u_2 dataSourceFactory = new uc.u_2(context, "exoplayer");
        DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
        DashManifestParser parser = new DashManifestParser();
        InputStream manifestInputStream = new ByteArrayInputStream(manifest.getBytes());
        Uri uri = Uri.parse("");
        try {
            return factory.e(parser.parse(uri, manifestInputStream));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reflection errors propagate to startTest, whose catch ends the test with UNKNOWN_STATUS.
     */
    public final DefaultTrackSelector createTrackSelector(Context context, com.google.android.exoplayer2.trackselection.a_2.b_2 trackSelectionParams)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        int selectorConstant = DefaultTrackSelector.a;
        // Created reflectively so the same code works across library versions
        return (DefaultTrackSelector) DefaultTrackSelector.class
                .getConstructor(Context.class, ExoTrackSelection.Factory.class).newInstance(context, trackSelectionParams);
    }

    /**
     * The four adaptive-selection values are used only when none of them holds the -16384 unset
     * sentinel. If any one is unset, all four fall back to the defaults of the no-argument
     * constructor.
     */
    public final com.google.android.exoplayer2.trackselection.a_2.b_2 toTrackSelectionParams(VideoConfig config) {
        int minDurationForQualityIncreaseMs = VideoConfig.minDurationForQualityIncreaseMs;
        DefaultValues defaults = Defaults.values;
        if (minDurationForQualityIncreaseMs != -16384 && VideoConfig.maxDurationForQualityDecreaseMs != -16384
                && VideoConfig.minDurationToRetainAfterDiscardMs != -16384 && VideoConfig.bandwidthFraction != -16384) {
            return new com.google.android.exoplayer2.trackselection.a_2.b_2(VideoConfig.minDurationForQualityIncreaseMs,
                    VideoConfig.maxDurationForQualityDecreaseMs, VideoConfig.minDurationToRetainAfterDiscardMs,
                    VideoConfig.bandwidthFraction);
        }
        return new com.google.android.exoplayer2.trackselection.a_2.b_2();
    }

    /**
     * Each VideoConfig value equal to -16384 is skipped, so only configured values reach the
     * builder. buildTrackParams passes bandwidthMeterType here as networkGeneration, so meter type
     * 1 receives only the global initial estimate and window weight.
     */
    public final void applyNetworkSettings(s_2.b_2 $this$applyNetworkSettings, int networkGeneration) {
        DefaultValues defaults = Defaults.values;
        long unset = -16384;
        if (unset != VideoConfig.initialBitrateEstimate) {
            $this$applyNetworkSettings.d(VideoConfig.initialBitrateEstimate);
        }

        if (-16384 != VideoConfig.slidingWindowMaxWeight) {
            $this$applyNetworkSettings.e(VideoConfig.slidingWindowMaxWeight);
        }

        // Per-network estimates apply only to bandwidth meter type 2
        if (networkGeneration == 2) {
            if (unset != VideoConfig.initialBitrateWifi) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_WIFI.getValue(), VideoConfig.initialBitrateWifi);
            }

            if (unset != VideoConfig.initialBitrate2g) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_2G.getValue(), VideoConfig.initialBitrate2g);
            }

            if (unset != VideoConfig.initialBitrate3g) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_3G.getValue(), VideoConfig.initialBitrate3g);
            }

            if (unset != VideoConfig.initialBitrate4g) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_4G.getValue(), VideoConfig.initialBitrate4g);
            }

            if (unset != VideoConfig.initialBitrate5g) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_5G.getValue(), VideoConfig.initialBitrate5g);
            }

            if (unset != VideoConfig.initialBitrate5gNsa) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_5G_NSA.getValue(), VideoConfig.initialBitrate5gNsa);
            }

            if (unset != VideoConfig.initialBitrate5gSa) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_5G_SA.getValue(), VideoConfig.initialBitrate5gSa);
            }

            if (unset != VideoConfig.initialBitrate5gMmWave) {
                $this$applyNetworkSettings.c(NetworkType.TYPE_5G_MMWAVE.getValue(), VideoConfig.initialBitrate5gMmWave);
            }
        }
    }

    /**
     * Chooses the bandwidth meter from VideoConfig.bandwidthMeterType. Types 1 and 2 use the
     * s_2.b_2 builder with applyNetworkSettings, and type 3 builds a BandwidthMeterProvider.Meter.
     * Any other type returns null, and startTest then builds a default player without the custom
     * track selector.
     */
    public final f_2 buildTrackParams() {
        s_2.b_2 builder;
        if (VideoConfig.bandwidthMeterType == 1) {
            builder = new s_2.b_2(this.context);
        } else {
            if (VideoConfig.bandwidthMeterType != 2) {
                if (VideoConfig.bandwidthMeterType == 3) {
                    BandwidthMeterProvider.Meter.Builder meterBuilder = new BandwidthMeterProvider.Meter.Builder();
                    DefaultValues defaults = Defaults.values;
                    long unset = -16384;
                    // For type 3, the global initial estimate is first copied to every network key
                    // already in the builder's map. The per-network values below then override it,
                    // so a specific setting always beats the global one.
                    if (unset != VideoConfig.initialBitrateEstimate) {
                        long initialEstimate = VideoConfig.initialBitrateEstimate;
                        for (Integer type : (Set<Integer>) meterBuilder.initialBitrateEstimates.keySet()) {
                            meterBuilder.setInitialBitrateEstimate(type.intValue(), initialEstimate);
                        }
                    }

                    if (-16384 != VideoConfig.slidingWindowMaxWeight) {
                        meterBuilder.slidingWindowMaxWeight = VideoConfig.slidingWindowMaxWeight;
                    }

                    if (unset != VideoConfig.initialBitrateWifi) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_WIFI.getValue(), VideoConfig.initialBitrateWifi);
                    }

                    if (unset != VideoConfig.initialBitrate2g) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_2G.getValue(), VideoConfig.initialBitrate2g);
                    }

                    if (unset != VideoConfig.initialBitrate3g) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_3G.getValue(), VideoConfig.initialBitrate3g);
                    }

                    if (unset != VideoConfig.initialBitrate4g) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_4G.getValue(), VideoConfig.initialBitrate4g);
                    }

                    if (unset != VideoConfig.initialBitrate5g) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_5G.getValue(), VideoConfig.initialBitrate5g);
                    }

                    if (unset != VideoConfig.initialBitrate5gNsa) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_5G_NSA.getValue(), VideoConfig.initialBitrate5gNsa);
                    }

                    if (unset != VideoConfig.initialBitrate5gSa) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_5G_SA.getValue(), VideoConfig.initialBitrate5gSa);
                    }

                    if (unset != VideoConfig.initialBitrate5gMmWave) {
                        meterBuilder.setInitialBitrateEstimate(NetworkType.TYPE_5G_MMWAVE.getValue(), VideoConfig.initialBitrate5gMmWave);
                    }

                    // The Meter is built from the builder's estimate map, window weight, clock and
                    // reset flag. The keys added above are kept.
                    return new BandwidthMeterProvider.Meter(meterBuilder.initialBitrateEstimates, meterBuilder.slidingWindowMaxWeight,
                            meterBuilder.clock, meterBuilder.resetOnNetworkTypeChange);
                }
                return null;
            }
            builder = new s_2.b_2(this.context);
        }

        this.applyNetworkSettings(builder, VideoConfig.bandwidthMeterType);
        return builder.a();
    }

    public class TTExoAnalyticsListener implements AnalyticsListener {
        private TTExoAnalyticsListener() {
        }

        @Override
        public void onAudioAttributesChanged(AnalyticsListener.a_2 eventTime, e_2 audioAttributes) {
            db.b_2.a(this, eventTime, audioAttributes);
        }

        @Override
        public void onAudioCodecError(AnalyticsListener.a_2 eventTime, Exception audioCodecError) {
            db.b_2.b(this, eventTime, audioCodecError);
        }

        @Override
        public void onAudioDecoderInitialized(AnalyticsListener.a_2 eventTime, String decoderName, long initializationDurationMs) {
            db.b_2.c(this, eventTime, decoderName, initializationDurationMs);
        }

        @Override
        public void onAudioDecoderInitialized(AnalyticsListener.a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            db.b_2.d(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
        }

        @Override
        public void onAudioDecoderReleased(AnalyticsListener.a_2 eventTime, String decoderName) {
            db.b_2.e(this, eventTime, decoderName);
        }

        @Override
        public void onAudioDisabled(AnalyticsListener.a_2 eventTime, fb.f_2 decoderCounters) {
            db.b_2.f(this, eventTime, decoderCounters);
        }

        @Override
        public void onAudioEnabled(AnalyticsListener.a_2 eventTime, fb.f_2 decoderCounters) {
            db.b_2.g(this, eventTime, decoderCounters);
        }

        @Override
        public void onAudioInputFormatChanged(AnalyticsListener.a_2 eventTime, f2_2 format) {
            db.b_2.h(this, eventTime, format);
        }

        @Override
        public void onAudioInputFormatChanged(AnalyticsListener.a_2 eventTime, f2_2 format, j_2 decoderReuseEvaluation) {
            db.b_2.i(this, eventTime, format, decoderReuseEvaluation);
        }

        @Override
        public void onAudioPositionAdvancing(AnalyticsListener.a_2 eventTime, long playoutStartSystemTimeMs) {
            db.b_2.j(this, eventTime, playoutStartSystemTimeMs);
        }

        @Override
        public void onAudioSessionIdChanged(AnalyticsListener.a_2 eventTime, int audioSessionId) {
            db.b_2.k(this, eventTime, audioSessionId);
        }

        @Override
        public void onAudioSinkError(AnalyticsListener.a_2 eventTime, Exception audioSinkError) {
            db.b_2.l(this, eventTime, audioSinkError);
        }

        @Override
        public void onAudioUnderrun(AnalyticsListener.a_2 eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            db.b_2.m(this, eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        @Override
        public void onAvailableCommandsChanged(AnalyticsListener.a_2 eventTime, i3_2.b_2 availableCommands) {
            db.b_2.n(this, eventTime, availableCommands);
        }

        /**
         * The first estimate after awaitingFirstEstimate is armed is stored divided by 1000, so
         * 2500000 becomes 2500.0. Every estimate is also added to the open FormatLoad, and the
         * shutdown pass copies it into the matching format change.
         */
        @Override
        public void onBandwidthEstimate(AnalyticsListener.a_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            TTQoSExoPlayer player = TTQoSExoPlayer.this;
            if (player.awaitingFirstEstimate) {
                player.awaitingFirstEstimate = false;
                player.bandwidthEstimate = bitrateEstimate / 1000.0;
            }

            FormatLoad currentLoad = player.currentFormatLoad;
            if (currentLoad != null) {
                currentLoad.bandwidthEstimates.add(Long.valueOf(bitrateEstimate));
            }
        }

        @Override
        public void onCues(AnalyticsListener.a_2 eventTime, List cues) {
            db.b_2.p(this, eventTime, cues);
        }

        @Override
        public void onDecoderDisabled(AnalyticsListener.a_2 eventTime, int trackType, fb.f_2 decoderCounters) {
            db.b_2.q(this, eventTime, trackType, decoderCounters);
        }

        @Override
        public void onDecoderEnabled(AnalyticsListener.a_2 eventTime, int trackType, fb.f_2 decoderCounters) {
            db.b_2.r(this, eventTime, trackType, decoderCounters);
        }

        @Override
        public void onDecoderInitialized(AnalyticsListener.a_2 eventTime, int trackType, String decoderName, long initializationDurationMs) {
            db.b_2.s(this, eventTime, trackType, decoderName, initializationDurationMs);
        }

        @Override
        public void onDecoderInputFormatChanged(AnalyticsListener.a_2 eventTime, int trackType, f2_2 format) {
            db.b_2.t(this, eventTime, trackType, format);
        }

        @Override
        public void onDeviceInfoChanged(AnalyticsListener.a_2 eventTime, r_2 deviceInfo) {
            db.b_2.u(this, eventTime, deviceInfo);
        }

        @Override
        public void onDeviceVolumeChanged(AnalyticsListener.a_2 eventTime, int volume, boolean muted) {
            db.b_2.v(this, eventTime, volume, muted);
        }

        public void onDownstreamFormatChanged(AnalyticsListener.a_2 eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
            TTQoSExoPlayer.handleDownstreamFormatChanged(TTQoSExoPlayer.this, eventTime, mediaLoadData);
        }

        @Override
        public void onDownstreamFormatChanged(AnalyticsListener.a_2 eventTime, x mediaLoadData) {
            TTQoSExoPlayer.handleDownstreamFormatChanged(TTQoSExoPlayer.this, eventTime, mediaLoadData);
        }

        @Override
        public void onDrmKeysLoaded(AnalyticsListener.a_2 eventTime) {
            db.b_2.x(this, eventTime);
        }

        @Override
        public void onDrmKeysRemoved(AnalyticsListener.a_2 eventTime) {
            db.b_2.y(this, eventTime);
        }

        @Override
        public void onDrmKeysRestored(AnalyticsListener.a_2 eventTime) {
            db.b_2.z(this, eventTime);
        }

        @Override
        public void onDrmSessionAcquired(AnalyticsListener.a_2 eventTime) {
            db.b_2.A(this, eventTime);
        }

        @Override
        public void onDrmSessionAcquired(AnalyticsListener.a_2 eventTime, int state) {
            db.b_2.B(this, eventTime, state);
        }

        @Override
        public void onDrmSessionManagerError(AnalyticsListener.a_2 eventTime, Exception error) {
            db.b_2.C(this, eventTime, error);
        }

        @Override
        public void onDrmSessionReleased(AnalyticsListener.a_2 eventTime) {
            db.b_2.D(this, eventTime);
        }

        @Override
        public void onDroppedVideoFrames(AnalyticsListener.a_2 eventTime, int droppedFrames, long elapsedMs) {
            db.b_2.E(this, eventTime, droppedFrames, elapsedMs);
        }

        @Override
        public void onEvents(i3_2 player, AnalyticsListener.b_2 events) {
            db.b_2.F(this, player, events);
        }

        @Override
        public void onIsLoadingChanged(AnalyticsListener.a_2 eventTime, boolean isLoading) {
            db.b_2.G(this, eventTime, isLoading);
        }

        @Override
        public void onIsPlayingChanged(AnalyticsListener.a_2 eventTime, boolean isPlaying) {
            db.b_2.H(this, eventTime, isPlaying);
        }

        public void onLoadCanceled(AnalyticsListener.a_2 eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData) {
            TTQoSExoPlayer.handleLoadCanceled(TTQoSExoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadCanceled(AnalyticsListener.a_2 eventTime, u_2 loadEventInfo, x mediaLoadData) {
            TTQoSExoPlayer.handleLoadCanceled(TTQoSExoPlayer.this, mediaLoadData);
        }

        public void onLoadCompleted(AnalyticsListener.a_2 eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData) {
            TTQoSExoPlayer.handleLoadCompleted(TTQoSExoPlayer.this, loadEventInfo, mediaLoadData);
        }

        @Override
        public void onLoadCompleted(AnalyticsListener.a_2 eventTime, u_2 loadEventInfo, x mediaLoadData) {
            TTQoSExoPlayer.handleLoadCompleted(TTQoSExoPlayer.this, loadEventInfo, mediaLoadData);
        }

        public void onLoadError(AnalyticsListener.a_2 eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            TTQoSExoPlayer.handleLoadError(TTQoSExoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadError(AnalyticsListener.a_2 eventTime, u_2 loadEventInfo, x mediaLoadData, IOException error, boolean wasCanceled) {
            TTQoSExoPlayer.handleLoadError(TTQoSExoPlayer.this, mediaLoadData);
        }

        public void onLoadStarted(AnalyticsListener.a_2 eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                MediaSourceEventListener.MediaLoadData mediaLoadData) {
            TTQoSExoPlayer.handleLoadStarted(TTQoSExoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadStarted(AnalyticsListener.a_2 eventTime, u_2 loadEventInfo, x mediaLoadData) {
            TTQoSExoPlayer.handleLoadStarted(TTQoSExoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadingChanged(AnalyticsListener.a_2 eventTime, boolean isLoading) {
            db.b_2.M(this, eventTime, isLoading);
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(AnalyticsListener.a_2 eventTime, long maxSeekToPreviousPositionMs) {
            db.b_2.N(this, eventTime, maxSeekToPreviousPositionMs);
        }

        @Override
        public void onMediaItemTransition(AnalyticsListener.a_2 eventTime, o2_2 mediaItem, int reason) {
            db.b_2.O(this, eventTime, mediaItem, reason);
        }

        @Override
        public void onMediaMetadataChanged(AnalyticsListener.a_2 eventTime, s2_2 mediaMetadata) {
            db.b_2.P(this, eventTime, mediaMetadata);
        }

        @Override
        public void onMetadata(AnalyticsListener.a_2 eventTime, ub.a_2 metadata) {
            db.b_2.Q(this, eventTime, metadata);
        }

        @Override
        public void onPlayWhenReadyChanged(AnalyticsListener.a_2 eventTime, boolean playWhenReady, int reason) {
            db.b_2.R(this, eventTime, playWhenReady, reason);
        }

        @Override
        public void onPlaybackParametersChanged(AnalyticsListener.a_2 eventTime, h3_2 playbackParameters) {
            db.b_2.S(this, eventTime, playbackParameters);
        }

        /**
         * Both this callback and onPlayerStateChanged feed handlePlaybackState with the reported
         * state.
         */
        @Override
        public void onPlaybackStateChanged(AnalyticsListener.a_2 eventTime, int state) {
            TTQoSExoPlayer.handlePlaybackState(TTQoSExoPlayer.this, eventTime, state);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(AnalyticsListener.a_2 eventTime, int playbackSuppressionReason) {
            db.b_2.U(this, eventTime, playbackSuppressionReason);
        }

        /**
         * Passes through by default. The anonymous subclasses in startTest override the error
         * callback to set the status.
         */
        @Override
        public void onPlayerError(AnalyticsListener.a_2 eventTime, e3_2 error) {
            db.b_2.V(this, eventTime, error);
        }

        @Override
        public void onPlayerErrorChanged(AnalyticsListener.a_2 eventTime, e3_2 error) {
            db.b_2.W(this, eventTime, error);
        }

        @Override
        public void onPlayerReleased(AnalyticsListener.a_2 eventTime) {
            db.b_2.X(this, eventTime);
        }

        @Override
        public void onPlayerStateChanged(AnalyticsListener.a_2 eventTime, boolean playWhenReady, int playbackState) {
            TTQoSExoPlayer.handlePlaybackState(TTQoSExoPlayer.this, eventTime, playbackState);
        }

        @Override
        public void onPlaylistMetadataChanged(AnalyticsListener.a_2 eventTime, s2_2 playlistMetadata) {
            db.b_2.Z(this, eventTime, playlistMetadata);
        }

        @Override
        public void onPositionDiscontinuity(AnalyticsListener.a_2 eventTime, int reason) {
            db.b_2.a0(this, eventTime, reason);
        }

        @Override
        public void onPositionDiscontinuity(AnalyticsListener.a_2 eventTime, i3_2.e_2 oldPosition, i3_2.e_2 newPosition, int reason) {
            db.b_2.b0(this, eventTime, oldPosition, newPosition, reason);
        }

        @Override
        public void onRenderedFirstFrame(AnalyticsListener.a_2 eventTime, Object output, long renderTimeMs) {
            db.b_2.c0(this, eventTime, output, renderTimeMs);
        }

        @Override
        public void onRepeatModeChanged(AnalyticsListener.a_2 eventTime, int repeatMode) {
            db.b_2.d0(this, eventTime, repeatMode);
        }

        @Override
        public void onSeekBackIncrementChanged(AnalyticsListener.a_2 eventTime, long seekBackIncrementMs) {
            db.b_2.e0(this, eventTime, seekBackIncrementMs);
        }

        @Override
        public void onSeekForwardIncrementChanged(AnalyticsListener.a_2 eventTime, long seekForwardIncrementMs) {
            db.b_2.f0(this, eventTime, seekForwardIncrementMs);
        }

        @Override
        public void onSeekProcessed(AnalyticsListener.a_2 eventTime) {
            db.b_2.g0(this, eventTime);
        }

        @Override
        public void onSeekStarted(AnalyticsListener.a_2 eventTime) {
            db.b_2.h0(this, eventTime);
        }

        @Override
        public void onShuffleModeChanged(AnalyticsListener.a_2 eventTime, boolean shuffleModeEnabled) {
            db.b_2.i0(this, eventTime, shuffleModeEnabled);
        }

        @Override
        public void onSkipSilenceEnabledChanged(AnalyticsListener.a_2 eventTime, boolean skipSilenceEnabled) {
            db.b_2.j0(this, eventTime, skipSilenceEnabled);
        }

        @Override
        public void onSurfaceSizeChanged(AnalyticsListener.a_2 eventTime, int width, int height) {
            db.b_2.k0(this, eventTime, width, height);
        }

        @Override
        public void onTimelineChanged(AnalyticsListener.a_2 eventTime, int reason) {
            db.b_2.l0(this, eventTime, reason);
        }

        @Override
        public void onTrackSelectionParametersChanged(AnalyticsListener.a_2 eventTime, com.google.android.exoplayer2.trackselection.x trackSelectionParameters) {
            db.b_2.m0(this, eventTime, trackSelectionParameters);
        }

        @Override
        public void onTracksChanged(AnalyticsListener.a_2 eventTime, f1_2 trackGroups, com.google.android.exoplayer2.trackselection.s_2 trackSelections) {
            db.b_2.n0(this, eventTime, trackGroups, trackSelections);
        }

        @Override
        public void onTracksInfoChanged(AnalyticsListener.a_2 eventTime, l4_2 tracksInfo) {
            db.b_2.o0(this, eventTime, tracksInfo);
        }

        @Override
        public void onUpstreamDiscarded(AnalyticsListener.a_2 eventTime, x mediaLoadData) {
            db.b_2.p0(this, eventTime, mediaLoadData);
        }

        @Override
        public void onVideoCodecError(AnalyticsListener.a_2 eventTime, Exception videoCodecError) {
            db.b_2.q0(this, eventTime, videoCodecError);
        }

        @Override
        public void onVideoDecoderInitialized(AnalyticsListener.a_2 eventTime, String decoderName, long initializationDurationMs) {
            db.b_2.r0(this, eventTime, decoderName, initializationDurationMs);
        }

        @Override
        public void onVideoDecoderInitialized(AnalyticsListener.a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            db.b_2.s0(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
        }

        @Override
        public void onVideoDecoderReleased(AnalyticsListener.a_2 eventTime, String decoderName) {
            db.b_2.t0(this, eventTime, decoderName);
        }

        @Override
        public void onVideoDisabled(AnalyticsListener.a_2 eventTime, fb.f_2 decoderCounters) {
            db.b_2.u0(this, eventTime, decoderCounters);
        }

        @Override
        public void onVideoEnabled(AnalyticsListener.a_2 eventTime, fb.f_2 decoderCounters) {
            db.b_2.v0(this, eventTime, decoderCounters);
        }

        @Override
        public void onVideoFrameProcessingOffset(AnalyticsListener.a_2 eventTime, long totalProcessingOffsetUs, int frameCount) {
            db.b_2.w0(this, eventTime, totalProcessingOffsetUs, frameCount);
        }

        @Override
        public void onVideoInputFormatChanged(AnalyticsListener.a_2 eventTime, f2_2 format) {
            db.b_2.x0(this, eventTime, format);
        }

        @Override
        public void onVideoInputFormatChanged(AnalyticsListener.a_2 eventTime, f2_2 format, j_2 decoderReuseEvaluation) {
            db.b_2.y0(this, eventTime, format, decoderReuseEvaluation);
        }

        @Override
        public void onVideoSizeChanged(AnalyticsListener.a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            db.b_2.z0(this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }

        @Override
        public void onVideoSizeChanged(AnalyticsListener.a_2 eventTime, c0_2 videoSize) {
            db.b_2.A0(this, eventTime, videoSize);
        }

        @Override
        public void onVolumeChanged(AnalyticsListener.a_2 eventTime, float volume) {
            db.b_2.B0(this, eventTime, volume);
        }
    }

    /**
     * Immutable record of one rebuffering episode, built when a ready event closes a buffering
     * span: start timestamp, stall length and media position.
     */
    public static final class BufferEvent {
        public final int durationMs;
        public final long positionMs;
        public final long timestampMs;

        public BufferEvent(long timestampMs, int durationMs, long positionMs) {
            this.timestampMs = timestampMs;
            this.durationMs = durationMs;
            this.positionMs = positionMs;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH, "", Long.valueOf(this.timestampMs), Integer.valueOf(this.durationMs), Long.valueOf(this.positionMs));
        }
    }

    /**
     * Inner record of one counted load failure. It is created through the player instance with the
     * name CANCELLED or IO_ERROR.
     */
    public final class FailureEvent {
        public final long timestampMs;
        public final String name;

        public FailureEvent(long timestampMs, String name) {
            this.timestampMs = timestampMs;
            this.name = name;
        }

        @Override
        public String toString() {
            DefaultValues defaults = Defaults.values;
            String name = this.name;
            // A null or empty name is written as -32768, because matches("") is true only for the
            // empty string.
            String nameText = name != null && !name.matches("") ? this.name : "-32768";
            return String.format(Locale.ENGLISH, "", Long.valueOf(this.timestampMs), nameText);
        }
    }

    /**
     * Inner record of a named player event with a detail string. Null or empty parts are written
     * as -32768 in toString.
     */
    public final class PlayerEvent {
        public final long timestampMs;
        public final String name;
        public final String detail;

        public PlayerEvent(long timestampMs, String name, String detail) {
            this.timestampMs = timestampMs;
            this.name = name;
            this.detail = detail;
        }

        @Override
        public String toString() {
            DefaultValues defaults = Defaults.values;
            String name = this.name;
            String nameText = name != null && !name.matches("") ? this.name : "-32768";
            String detail = this.detail;
            String detailText = detail != null && !detail.matches("") ? this.detail : "-32768";
            return String.format(Locale.ENGLISH, "", Long.valueOf(this.timestampMs), nameText, detailText);
        }
    }

    /**
     * Polling task posted on the player's handler. Each run reads the current position, reports
     * it, and reposts itself 500 ms later until the test stops or an exception ends polling.
     */
    public final class StallDetector implements Runnable {
        private StallDetector() {
        }

        @Override
        public void run() {
            TTQoSExoPlayer player = TTQoSExoPlayer.this;
            SimpleExoPlayer exoPlayer = player.exoPlayer;
            // A null player or a cleared running flag makes the run return without reposting,
            // which ends the polling chain.
            if (exoPlayer != null && player.running) {
                try {
                    long position = player.computeMediaPosition(false, player.startOffsetMs, exoPlayer.getCurrentPosition(), null);
                    TTQoSExoPlayer.this.onPositionUpdate(position);
                    TTQoSExoPlayer.this.currentPositionMs = position;
                    boolean stopped;
                    // A live test stops once the test duration has been played
                    if (TTQoSExoPlayer.this.isLive && position > 0L && position > TTQoSExoPlayer.this.testDurationMs
                            && TTQoSExoPlayer.this.exoPlayer != null
                            && (TTQoSExoPlayer.this.exoVersion < ExoVersion.exoV212.getValue()
                                    || SystemClock.elapsedRealtime() - TTQoSExoPlayer.this.readyRealtimeMs >= TTQoSExoPlayer.this.testDurationMs)) {
                        // Clearing running first means a run that is already posted returns
                        // without work. stop(true) moves the player to the idle state, and
                        // handlePlaybackState finalizes the test from there.
                        TTQoSExoPlayer.this.running = false;
                        TTQoSExoPlayer.this.stopPositionMs = position;
                        TTQoSExoPlayer.this.exoPlayer.stop(true);
                        stopped = true;
                    } else {
                        stopped = false;
                    }

                    if (!stopped) {
                        TTQoSExoPlayer.this.handler.postDelayed(this, 500L);
                    }

                } catch (Exception e) {
                    // On any exception, pending runs are removed and the error is logged. Polling
                    // ends for the rest of this test.
                    TTQoSExoPlayer.this.handler.removeCallbacks(this);
                    Logger.log(LogLevel.WARNING.low, "TTQoSVideoPlayer", "Ex in stall detector.", e);
                }
            }
        }
    }
}
