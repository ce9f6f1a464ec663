/*
 * Builds an ExoPlayer-based player with custom buffer durations, adaptive track selection and a
 * bandwidth meter, choosing builder APIs by the ExoPlayer version code that VersionInfo reports.
 * createPlayer first sets up the load control. It then checks that the DASH and HLS availability
 * flags agree with marker classes, methods or fields expected for that version band, and reports a
 * mismatch otherwise. Players below 2018000 use SimpleExoPlayer.Builder and newer ones use
 * ExoPlayer.Builder. The result is wrapped in a PlayerWrapper inside a PlayerHolder.
 */
package com.welnevo;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.Objects;

public final class ProbeFactory {

    /**
     * Supplies the DASH and HLS availability flags and version strings, and is passed on to the
     * wrapper and the bandwidth meter factory.
     */
    public final VersionInfo playerSupport;

    public ProbeFactory(VersionInfo playerSupport) {
        this.playerSupport = playerSupport;
    }

    /**
     * coreConfig may be null; the player then gets only the load control, with library defaults
     * for track selection and bandwidth, and listener goes unused.
     */
    public final PlayerHolder createPlayer(Application app, int[] bufferConfig,
                                           NetworkConfig2 coreConfig, PlayerListener listener) {
        // Buffer durations come from bufferConfig indexes 0 through 3 in order. An array shorter
        // than four throws ArrayIndexOutOfBoundsException before any player is built.
        PlayerBuffering.BufferLoadControl.Builder loadControlBuilder = new PlayerBuffering.BufferLoadControl.Builder()
                .setAllocator(new MemoryAllocation.ChunkAllocator(true, 65536))
                .setBufferDurationsMs(bufferConfig[0], bufferConfig[1], bufferConfig[2], bufferConfig[3]);

        // Checks that the DASH and HLS modules expose the APIs expected for the detected version
        int versionCode = VersionInfo.getVersionCode();
        // Bands are tested from newest down, so only the highest band the version code reaches is
        // probed: 2018500 skips the 2019000 branch and uses the 2018000 probes. A match on both
        // flags breaks out of the block and skips the mismatch report.
        versionCheck:
        {
            if (versionCode >= 2019000) {
                // Each side compares a flag with a reflective probe. A module reported absent
                // passes when its probe also fails, and disagreement in either direction falls
                // through to the report.
                if (playerSupport.isDashAvailable() == ClassInspector.hasMethod(
                        ExoPlayerClass.EXOPLAYER_DASH.getClassName().concat("$Factory"), "setCmcdConfigurationFactory")
                        && playerSupport.isHlsAvailable() == ClassInspector.hasMethod(
                        ExoPlayerClass.EXOPLAYER_HLS_MEDIA_SOURCE.getClassName().concat("$Factory"),
                        "setTimestampAdjusterInitializationTimeoutMs")) {
                    break versionCheck;
                }
            } else if (versionCode >= 2018000) {
                if (playerSupport.isDashAvailable() == ClassInspector.hasMethod(
                        ExoPlayerClass.EXOPLAYER_DASH_MANIFEST_PARSER.getClassName(), "parseDtsxChannelConfiguration")
                        && playerSupport.isHlsAvailable() == ClassInspector.hasClass(
                        ExoPlayerClass.EXOPLAYER_HLS_SAMPLE_STREAM_WRAPPER_CALLBACK.getClassName())) {
                    break versionCheck;
                }
            } else if (versionCode >= 2017000) {
                if (playerSupport.isDashAvailable() == ClassInspector.hasMethod(
                        ExoPlayerClass.EXOPLAYER_DASH.getClassName(), "updateLiveConfiguration")
                        && playerSupport.isHlsAvailable() == ClassInspector.hasMethod(
                        ExoPlayerClass.EXOPLAYER_HLS_MEDIA_SOURCE.getClassName(), "updateLiveConfiguration")) {
                    break versionCheck;
                }
            } else if (versionCode >= 2016000) {
                if (playerSupport.isDashAvailable() == ClassInspector.hasField(
                        ExoPlayerClass.EXOPLAYER_DASH_MANIFEST_REPRESENTATION.getClassName(), "essentialProperties")
                        && playerSupport.isHlsAvailable() == ClassInspector.hasField(
                        ExoPlayerClass.EXOPLAYER_HLS_MEDIA_SOURCE.getClassName(), "localConfiguration")) {
                    break versionCheck;
                }
            } else if (versionCode >= 2015000) {
                if (playerSupport.isDashAvailable() == ClassInspector.hasField(
                        ExoPlayerClass.EXOPLAYER_DASH.getClassName(), "baseUrlExclusionList")
                        && playerSupport.isHlsAvailable() == ClassInspector.hasMethod(
                        ExoPlayerClass.EXOPLAYER_HLS_CHUNK_SOURCE.getClassName(), "obtainsChunksForPlaylist")) {
                    break versionCheck;
                }
            } else if (versionCode >= 2014000) {
                // In this band the DASH side relies on VersionInfo.isDashApiPresent instead of a
                // reflective probe.
                if (playerSupport.isDashAvailable() == VersionInfo.isDashApiPresent()
                        && playerSupport.isHlsAvailable() == ClassInspector.hasMethod(
                        ExoPlayerClass.EXOPLAYER_HLS_MEDIA_SOURCE.getClassName(), "findClosestPrecedingIndependentPart")) {
                    break versionCheck;
                }
            } else {
                // Version codes below 2013000 skip the check entirely and never report a mismatch.
                if (versionCode < 2013000) {
                    break versionCheck;
                }
                if (playerSupport.isDashAvailable() == ClassInspector.hasField(
                        ExoPlayerClass.EXOPLAYER_DASH.getClassName(), "liveConfiguration")
                        && playerSupport.isHlsAvailable() == ClassInspector.hasField(
                        ExoPlayerClass.EXOPLAYER_HLS_MEDIA_SOURCE.getClassName(), "elapsedRealTimeOffsetMs")) {
                    break versionCheck;
                }
            }
            // Reached only when the selected band's probes disagree with at least one availability
            // flag.
            VersionInfo.reportVersionMismatch();
            "Exoplayer dash: ".concat(playerSupport.getDashVersion());
            "Exoplayer hls: ".concat(playerSupport.getHlsVersion());
        }

        PlayerBuffering.BufferLoadControl loadControl = VersionInfo.getVersionCode() < 2017000
                ? loadControlBuilder.createLoadControl() : loadControlBuilder.build();

        ExoPlayer player;
        if (VersionInfo.getVersionCode() < 2018000) {
            player = buildLegacyPlayer(app, coreConfig, loadControl, listener);
        } else {
            player = buildModernPlayer(app, coreConfig, loadControl, listener);
        }
        return new PlayerHolder(new PlayerWrapper(player, playerSupport));
    }

    /**
     * Configures the same adaptive track selector and bandwidth meter as buildModernPlayer, but on
     * SimpleExoPlayer.Builder and with the legacy buildUponParameters call for viewport settings.
     */
    private ExoPlayer buildLegacyPlayer(Application app, NetworkConfig2 coreConfig,
                                        PlayerBuffering.BufferLoadControl loadControl, PlayerListener listener) {
        Objects.toString(coreConfig);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(app);
        builder.setLoadControl(loadControl);
        if (coreConfig != null) {
            // Adaptive selection thresholds and the bandwidth fraction are taken straight from
            // coreConfig, in the order this factory constructor expects.
            AdaptiveTrackSelection.Factory trackFactory = new AdaptiveTrackSelection.Factory(
                    coreConfig.minDurationForQualityIncreaseMs,
                    coreConfig.maxDurationForQualityDecreaseMs, coreConfig.minDurationToRetainAfterDiscardMs,
                    coreConfig.bandwidthFraction);
            // Any failure while building the selector, including the reflective constructor
            // lookup, is caught here and leaves the builder's default track selector in place.
            try {
                int renderers = com.google.android.exoplayer2.trackselection.DefaultTrackSelector.a;
                // The selector is created reflectively through its (Context,
                // ExoTrackSelection.Factory) constructor.
                DefaultTrackSelector selector = DefaultTrackSelector.class
                        .getConstructor(Context.class, ExoTrackSelection.Factory.class)
                        .newInstance(app, trackFactory);
                // When ignoreViewportSize is set, viewport size limits are cleared, so the chosen
                // track is not capped by the display size.
                if (coreConfig.ignoreViewportSize) {
                    DefaultTrackSelector.ParametersBuilder params = selector.buildUponParameters();
                    params.clearViewportSizeConstraints();
                    selector.setParameters(params);
                }
                builder.setTrackSelector(selector);
            } catch (Exception ignored) {}

            // The listener is attached to the callback before the callback is handed to
            // NetworkMeterFactory, whose created meter becomes the player's bandwidth meter.
            EventCallback callback = EventCallback.create(app, new FeatureFlags2());
            callback.listener = listener;
            builder.setBandwidthMeter(new NetworkMeterFactory
                    (app, coreConfig, playerSupport, callback).create());
        }
        return builder.build();
    }

    /**
     * Same setup as buildLegacyPlayer, but on ExoPlayer.Builder and with viewport parameters
     * obtained through getParameters().buildUpon().
     */
    private ExoPlayer buildModernPlayer(Application app, NetworkConfig2 coreConfig,
                                        PlayerBuffering.BufferLoadControl loadControl, PlayerListener listener) {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(app);
        builder.setLoadControl(loadControl);
        if (coreConfig != null) {
            AdaptiveTrackSelection.Factory trackFactory = new AdaptiveTrackSelection.Factory(
                    coreConfig.minDurationForQualityIncreaseMs,
                    coreConfig.maxDurationForQualityDecreaseMs, coreConfig.minDurationToRetainAfterDiscardMs,
                    coreConfig.bandwidthFraction);
            // As in the legacy path, exceptions here are dropped and the builder keeps its default
            // selector.
            try {
                int renderers = com.google.android.exoplayer2.trackselection.DefaultTrackSelector.a;
                DefaultTrackSelector selector = DefaultTrackSelector.class
                        .getConstructor(Context.class, ExoTrackSelection.Factory.class)
                        .newInstance(app, trackFactory);

                if (coreConfig.ignoreViewportSize) {
                    DefaultTrackSelector.Parameters.Builder params
                            = selector.getParameters().buildUpon();
                    params.clearViewportSizeConstraints();
                    selector.setParameters(params);
                }
                builder.setTrackSelector(selector);
            } catch (Exception ignored) {}

            EventCallback callback = EventCallback.create(app, new FeatureFlags2());
            callback.listener = listener;
            builder.setBandwidthMeter(new NetworkMeterFactory
                    (app, coreConfig, playerSupport, callback).create());
        }
        return builder.build();
    }
}
