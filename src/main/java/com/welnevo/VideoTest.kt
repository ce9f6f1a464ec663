/*
 * Runs one video playback test. It picks a configured line at random, works out the CDN provider
 * from the line's host and builds a resource descriptor through either a local resolver or a
 * remote resolver. It then creates a Media3 or ExoPlayer player, starts its progress, handler and
 * traffic-stats threads and posts the initialisation and timeout tasks. runTest blocks on
 * initLatch until finish counts it down. reportStats then turns the collected VideoStats into a
 * VideoReport, or reports a failure when no stats exist.
 */
package com.welnevo

import android.os.Handler
import android.os.SystemClock
import java.util.Locale
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class VideoTest(
    val components: TestComponents,
    val clock: TestClock,
    val timer: TimeProvider,
    val reportStore: ReportStore,
    val request: VideoRequest,
    val playerOptions: PlayerOptions,
    val networkInfo: ExoPlayerInfo,
    val deviceInfo: Media3Info,
    val adaptiveConfig: AdaptiveConfig,
    val mlvisConfig: PageParserDependencies?,
    val lineSelector: LineSelector,
    val logger: TextTarget,
    val featureFlags: FeatureFlags,
    scheduler: TaskScheduler3,
    resourceManager: ResourceManager,
    eventLogger: EventLogger,
    connectionMonitor: ConnectionMonitor,
    networkInfo2: NetworkInfo2
) : AbstractTest(
    scheduler,
    eventLogger,
    timer,
    connectionMonitor,
    resourceManager,
    networkInfo2,
    TimeUnit.MILLISECONDS
) {

    /**
     * Holds the player, provider, test id, URL template and resolvers built in runTest;
     * reportStats and finish reach the player through it.
     */
    var session: VideoTestComponents? = null

    /**
     * When this is null, reportStats reports the test as failed instead of building a VideoReport.
     */
    var stats: VideoStats? = null

    val progressListener = TestProgressListener(this)

    /**
     * runTest waits on this after starting playback, and only finish counts it down, so runTest
     * cannot return before finish runs.
     */
    val initLatch = CountDownLatch(1)

    /**
     * Sent to reportManager only on the failure path of reportStats.
     */
    var connectionType = "unknown"

    @JvmField
    val mediaType = "VIDEO"

    override fun getMediaType(): String {
        return mediaType
    }

    /**
     * Builds and starts one player for a randomly chosen line, then blocks until finish releases
     * initLatch before completing and reporting.
     */
    override fun runTest(timeMs: Long, packageName: String, activityName: String, isManual: Boolean) {
        super.runTest(timeMs, packageName, activityName, isManual)
        val test = taskConfig().testConfig
        val config = test.videoConfig

        // inits
        val tc = this.components
        val request = this.request
        val playerOptions = this.playerOptions
        val networkInfo = this.networkInfo
        val deviceInfo = this.deviceInfo
        val timer = this.timer
        val adaptiveConfig = this.adaptiveConfig
        val mlvisConfig = this.mlvisConfig
        val lineSelector = this.lineSelector
        val logger = this.logger
        // Picks a line at random, weighted by each line's probability
        val lineIndex = config.lines
            .run {
                // rand is in 1..100. Each line claims the range (sumOfRatio, sumOfRatio +
                // probability]. With probabilities 30 and 70, rand 1–30 picks index 0 and 31–100
                // picks index 1. If the probabilities add up to less than rand, index stays -1.
                val rand = Random().nextInt(100) + 1
                var sumOfRatio = 0
                var index = -1
                for (i in this.indices) {
                    val line = this[i]
                    if (rand > sumOfRatio && rand <= sumOfRatio + line.probability) {
                        index = i
                        break
                    }
                    sumOfRatio += line.probability
                }
                index
            }
        val line = config.lines[lineIndex]
        val lineRatio = line.probability
        val host = line.platform
        val id = line.resource
        val format = line.format
        val durationMs = config.durationMs
        val showLogs = durationMs
        val headers = line.headers
        val weight = line.weight
        val selectedLine = StreamInfo(
            lineRatio,
            host,
            id,
            format,
            durationMs,
            config.globalTimeoutMs,
            config.initialisationTimeoutMs,
            config.bufferingTimeoutMs,
            config.seekingTimeoutMs,
            config.videoInfoRequestTimeoutMs,
            config.reportProgress,
            config.testMode,
            headers,
            weight,
            config.trafficStatsIntervalMs
        )
        // Keywords are checked in this fixed order against the upper-cased host, and the first
        // match wins. A host containing two keywords therefore gets the provider listed earlier.
        val provider = host.uppercase(Locale.US).run {
            when {
                contains(CdnProvider.YOUTUBE.keyword()) ->
                    CdnProvider.YOUTUBE
                contains(CdnProvider.FACEBOOK.keyword()) ->
                    CdnProvider.FACEBOOK
                contains(CdnProvider.NETFLIX.keyword()) ->
                    CdnProvider.NETFLIX
                contains(CdnProvider.CLOUDFRONT.keyword()) ->
                    CdnProvider.CLOUDFRONT
                contains(CdnProvider.CLOUDFLARE.keyword()) ->
                    CdnProvider.CLOUDFLARE
                contains(CdnProvider.GOOGLECLOUD.keyword()) ->
                    CdnProvider.GOOGLECLOUD
                contains(CdnProvider.AKAMAI.keyword()) ->
                    CdnProvider.AKAMAI
                contains(CdnProvider.TWITCH.keyword()) ->
                    CdnProvider.TWITCH
                else ->
                    CdnProvider.UNKNOWN
            }
        }

        // Only YouTube, Facebook and Twitch get a URL template. For any other provider it is null,
        // which later makes the descriptor a plain VideoResource(testId).
        val url = when (provider) {
            CdnProvider.YOUTUBE -> config.urlFormat
            CdnProvider.FACEBOOK -> "https://www.facebook.com/facebook/videos/%s"
            CdnProvider.TWITCH -> "%s"
            else -> null
        }
        val resolver = run {
            val cc = tc.resolverFactory
            when (provider) {
                CdnProvider.YOUTUBE -> {
                    val br = config.stableStreamParams
                    // Only testMode 4 builds StableStreamSettings from config.stableStreamParams;
                    // every other mode uses default StreamSettings.
                    val ir = if (config.testMode == 4) StableStreamSettings(br) else StreamSettings()

                    // Mode 5 selects the live resolver and mode 4 the adaptive one. Any other mode
                    // uses the plain YouTube resolver. Providers other than YouTube and Facebook
                    // get no local resolver.
                    when (config.testMode) {
                        5 -> YoutubeLiveResolver(cc.logger, cc.client, format, headers, ir, config.liveSettings, cc.parser)
                        4 -> YoutubeAdaptiveResolver(cc.logger, cc.client, format, headers, ir, AdaptiveSettings(config.adaptiveParams), config.adaptiveKey, cc.parser)
                        else -> YoutubeResolver(cc.logger, cc.client, format, headers, ir, cc.parser)
                    }
                }
                CdnProvider.FACEBOOK -> FacebookResolver(cc.logger, cc.client, format, cc.parser)
                else -> null
            }
        }
        val dcm = VideoSource(provider, format, id)
        val hc = config.remoteResolverUrl
        // A page parser is built only when mlvisConfig is non-null and the provider is Facebook,
        // YouTube or Twitch; otherwise service is null.
        val service = mlvisConfig?.let {
            when (provider) {
                CdnProvider.FACEBOOK -> FacebookPageParser(mlvisConfig.client, mlvisConfig.parser)
                CdnProvider.YOUTUBE -> YoutubePageParser()
                CdnProvider.TWITCH -> TwitchPageParser()
                else -> null
            }
        }
        // The remote resolver exists only for YouTube, Facebook or Twitch lines whose format
        // contains "ADAPTIVE" or "LIVE".
        val redirector = run {
            val cc = tc.resolverFactory
            when (provider) {
                CdnProvider.YOUTUBE, CdnProvider.FACEBOOK, CdnProvider.TWITCH -> {

                    when {
                        format.contains("ADAPTIVE") || format.contains("LIVE") ->
                            RemoteVideoResolver(cc.logger, cc.client, adaptiveConfig, dcm, hc, service, lineSelector, cc.parser)
                        else ->
                            null
                    }
                }
                else -> null
            }
        }

        // component setup
        val startWithMedia3 = config.playerName == "media3"
        val media3Enabled = FeatureFlags.isEnabled(Media3Feature.MEDIA3.key())
        val exoPlayerEnabled = FeatureFlags.isEnabled(ExoPlayerFeature.EXOPLAYER.key())
        // If the config names "media3", the Media3 flag alone decides. Otherwise Media3 is used
        // only when the ExoPlayer flag is off and the Media3 flag is on. For example, playerName
        // "exo" with ExoPlayer off and Media3 on still gives Media3.
        val useMedia3 =
            if (startWithMedia3) media3Enabled else !exoPlayerEnabled && media3Enabled

        val vpi = if (useMedia3) {
            Media3VideoPlayer(
                tc.application, logger, request, playerOptions, deviceInfo, tc.media3MediaSourceFactory,
                tc.media3TrackSelectorFactory, tc.media3LoadControlFactory, timer, tc.handlerThreadFactory,
                tc.threadFactory, tc.playerEnvironment, tc.media3ListenerFactory
            )
        } else {
            ExoVideoPlayer(
                tc.application, logger, request, playerOptions, networkInfo, tc.exoMediaSourceFactory,
                tc.exoTrackSelectorFactory, tc.exoLoadControlFactory, timer, tc.handlerThreadFactory,
                tc.threadFactory, tc.playerEnvironment, tc.exoListenerFactory
            )
        }
        vpi.durationMs = durationMs
        vpi.streamInfo = selectedLine

        // The array order is min buffer, max buffer, buffer for playback, and buffer for playback
        // after rebuffer; the player reads these values by position.
        vpi.bufferDurations = listOf(
            config.minBufferMs,
            config.maxBufferMs,
            config.bufferForPlaybackMs,
            config.bufferForPlaybackAfterRebufferMs
        ).toIntArray()

        // The line's weight is the percentage chance of turning the experimental flag on
        vpi.playerSettings = config.playerSettings.let {
            // rand is in 1..100, so a weight of 25 turns the flag on for rand 1–25, a 25% chance.
            // Weight 0 never sets it and 100 always does. A weight outside 0..100 leaves the
            // settings unchanged.
            if (weight in 0..100) {
                val rand = Random().nextInt(100) + 1
                it.copy(experimentalFlag = rand <= weight)
            } else {
                it
            }
        }

        vpi.platform = provider

        val testId = id
        session = VideoTestComponents(vpi, provider, testId, url, resolver, showLogs, redirector)
        // Gives the player a back-reference to this test.
        session?.videoTest?.owner = this

        val finalDescriptor = url ?: ""
        val sequenceMode = config.testMode
        // These platforms are resolved by the remote resolver when one is available
        val remoteResolveNeeded = sequenceMode == 6 && provider == CdnProvider.YOUTUBE ||
                provider == CdnProvider.FACEBOOK || provider == CdnProvider.TWITCH
        val svc = redirector
        // The remote resolver takes priority when it exists, a template URL exists and the
        // platform qualifies. Next comes the local resolver, whose null result becomes
        // EmptyVideoResource. With neither, the descriptor carries only the test id.
        val descriptor = if (svc != null && !finalDescriptor.isBlank() && remoteResolveNeeded) {
            svc.resolve(svc.buildRequest(testId, finalDescriptor))
        } else if (resolver != null && !finalDescriptor.isBlank()) {
            resolver.resolve(testId, finalDescriptor) ?: EmptyVideoResource()
        } else {
            VideoResource(testId)
        }

        vpi.progressListener = progressListener
        vpi.resultListener = this
        vpi.finished.set(false)
        // Checks run in order: player library support, then a resolved URL, then connectivity.
        // Each failure reports an error and releases the player without starting playback, and
        // runTest still waits on initLatch afterwards.
        if (!vpi.supportsResource(descriptor)) {
            vpi.onError(vpi.requiredLibrary(descriptor).name + "_LIBRARY_UNAVAILABLE")
            vpi.release()
        } else if (!descriptor.hasUrl()) {
            val platform = vpi.platform
            // The same condition as remoteResolveNeeded, read from the player's stream info, tells
            // an empty remote resolution apart from an empty local one.
            if (vpi.streamInfo.testMode == 6 && platform == CdnProvider.YOUTUBE ||
                platform == CdnProvider.FACEBOOK || platform == CdnProvider.TWITCH
            ) {
                vpi.onError("EMPTY_URL_RESOLVED_REMOTELY")
                vpi.release()
            } else {
                vpi.onError("EMPTY_URL")
                vpi.release()
            }
        } else if (!vpi.connectivity.isConnected()) {
            vpi.onError("NO_CONNECTION")
            vpi.release()
        } else {
            val videoUrl = descriptor.url
            vpi.videoUrl = videoUrl
            // Recorded before any thread starts, so progress and timing are measured from this
            // point.
            vpi.startTime = SystemClock.uptimeMillis()
            vpi.progressListener?.onTestStarted()
            val progressThread = vpi.progressThread
            // A new updater thread is created only when none exists or the current one is
            // interrupted. Priority 10 is Thread.MAX_PRIORITY.
            if (progressThread == null || progressThread.isInterrupted) {
                val thread = vpi.threadFactory.newThread(vpi.progressUpdater)
                vpi.progressThread = thread
                thread.priority = 10
                thread.name = "PROGRESS-UPDATER-THREAD"
                thread.start()
            }
            // The host lookup result comes back to the player through HostLookupCallback.
            HostResolver.lookup(videoUrl, HostLookupCallback(vpi))
            vpi.logEvent("START_INITIALISATION", null)
            vpi.initialisationStartTime = SystemClock.uptimeMillis()
            // The handler thread must be running before the tasks below are posted to its looper,
            // and its looper is read with !! after this block.
            if (vpi.handlerThread == null) {
                val handlerThread = vpi.handlerThreadFactory.create("VideoTest-Handler")
                vpi.handlerThread = handlerThread
                handlerThread.start()
            }
            val globalTimeout = vpi.streamInfo.globalTimeoutMs
            // No global timeout task is posted when the timeout is zero or negative.
            if (globalTimeout > 0L) {
                vpi.globalTimeoutMs = globalTimeout
                Handler(vpi.handlerThread!!.looper).post(GlobalTimeoutTask(vpi))
                vpi.recordTimeout("GLOBAL_TIMEOUT", globalTimeout.toInt())
            }
            vpi.initialisationTimeoutMs = vpi.streamInfo.initialisationTimeoutMs
            // Each timeout is recorded as an Int, so values above Int.MAX_VALUE milliseconds wrap
            // when converted.
            vpi.recordTimeout("INITIALISATION_TIMEOUT", vpi.initialisationTimeoutMs.toInt())
            vpi.bufferingTimeoutMs = vpi.streamInfo.bufferingTimeoutMs
            vpi.recordTimeout("BUFFERING_TIMEOUT", vpi.bufferingTimeoutMs.toInt())
            vpi.recordTimeout("SEEKING_TIMEOUT", vpi.streamInfo.seekingTimeoutMs.toInt())
            vpi.videoInfoRequestTimeoutMs = vpi.streamInfo.videoInfoRequestTimeoutMs
            vpi.recordTimeout("VIDEO_INFO_REQUEST_TIMEOUT", vpi.videoInfoRequestTimeoutMs.toInt())
            // Posted after all timeouts are set on the player, so PlayerInitTask sees them.
            Handler(vpi.handlerThread!!.looper).post(PlayerInitTask(vpi))
            val threadFactory = vpi.threadFactory
            val trafficStatsMonitor = TrafficStatsMonitor(
                TrafficStatsReader(),
                TrafficStatsListener(vpi),
                threadFactory,
                vpi.streamInfo.trafficStatsIntervalMs
            )
            vpi.trafficStatsMonitor = trafficStatsMonitor
            val statsThread = trafficStatsMonitor.thread
            // As with the progress thread, a traffic-stats thread is started only when none exists
            // or the existing one is interrupted.
            if (statsThread == null || statsThread.isInterrupted) {
                val thread = threadFactory.newThread(TrafficStatsTask(trafficStatsMonitor))
                trafficStatsMonitor.thread = thread
                thread.name = "TRAFFIC-STATS-THREAD"
                thread.start()
            }
            vpi.loadResource(descriptor)
        }
        // await has no timeout, so this thread blocks until finish counts the latch down.
        initLatch.await()
        super.onTestCompleted(timeMs, packageName)
        reportStats()
    }

    /**
     * Stops the player and reports before calling the base finish. The latch is released last, so
     * runTest resumes only after all of this is done.
     */
    override fun finish(timeMs: Long, activityName: String) {
        session?.videoTest?.stop()
        reportStats()
        super.finish(timeMs, activityName)
        initLatch.countDown()
    }

    /**
     * Detaches both listeners first, so player callbacks arriving after this point no longer reach
     * this test.
     */
    fun reportStats() {
        session?.videoTest?.apply {
            this.progressListener = null
            this.resultListener = null
        }
        val d = this.stats
        if (d == null) {
            // A missing stats object takes the failure path: the connection type is sent to
            // reportManager and the base class is told the test failed.
            val timestamp = this.timestamp
            val taskName = taskName()
            reportManager?.onResult(mediaType, connectionType)
            super.onTestFailed(timestamp, taskName)
            return
        }

        val report = TestResult.VideoReport(
            testStartClock(),
            this.timestamp,
            taskName(),
            mediaType,
            this.endpoint,
            System.currentTimeMillis(),
            d.initialBufferingTimeMs,
            d.stallingTimeMs,
            d.playingTimeMs,
            d.testTimeMs,
            d.videoLengthMs,
            d.bytesDownloaded,
            connectionInfo.connectionType(),
            d.videoResource,
            d.videoDurationData,
            d.videoAudioLang,
            d.timeoutConfiguration,
            d.bitrate,
            false,
            d.status,
            d.isSuccessful,
            d.errorLabel,
            d.errorCode,
            d.loadingErrorCount,
            d.sourceErrorCount,
            d.rendererName,
            d.unexpectedErrorCount,
            d.errorCount,
            d.trackInfo,
            d.firstFrameMs,
            d.clockDriftMs,
            d.minSpeedBytes * 1000.0,
            d.maxSpeedBytes,
            d.avgSpeedBytes * 1000.0,
            d.videoBufferingTimeMs,
            d.videoTotalBufferingTimeMs,
            d.videoBufferingCount,
            d.playerVersion,
            d.totalWatchTime,
            d.videoStallTime,
            d.connectionChecks,
            ExoPlayerInfo.version(),
            FeatureFlags.isEnabled(ExoPlayerFeature.EXOPLAYER_DASH.key()),
            networkInfo.dashSetting(),
            FeatureFlags.isEnabled(ExoPlayerFeature.EXOPLAYER_HLS_MEDIA_SOURCE.key()),
            networkInfo.hlsSetting(),
            d.mediaTransferMode,
            Media3Info.version(),
            FeatureFlags.isEnabled(Media3Feature.MEDIA3_DASH.key()),
            deviceInfo.dashSetting(),
            FeatureFlags.isEnabled(Media3Feature.MEDIA3_HLS.key()),
            deviceInfo.hlsSetting()
        )

        // The error label and code are stored under the test timestamp before the report is
        // forwarded.
        reportStore.storeErrorLabel(this.timestamp, d.errorLabel)
        reportStore.storeErrorCode(this.timestamp, d.errorCode)

        reportManager?.onResult(mediaType, report)
    }

}
