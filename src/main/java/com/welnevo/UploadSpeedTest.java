/*
 * Runs an upload speed test and reports progress and a final result to the listener. runTest seeds
 * an UploadResult from stored network configs, picks a duration, builds an UploadTaskRunner, and
 * chooses a server and a connection provider by the server name's prefix. It then starts the
 * worker threads behind a barrier and blocks on finishedLatch. The runner calls back into this
 * object: progress goes through buildResult to the listener, and onStarted or onFinished releases
 * the latch. After that, runTest detaches the callbacks, stores the first public IP and remote
 * host for the job, and sends onComplete or onError.
 */
package com.welnevo;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;

public final class UploadSpeedTest extends SpeedTestTask implements UploadTask.TaskListener {
    public final String testType = "UPLOAD_SPEED";
    public FragmentTransactions fragmentTransactions;
    /**
     * Has a count of one and is counted down by both onStarted and onFinished, so whichever
     * arrives first lets runTest continue past its await. A CountDownLatch cannot be reset, so a
     * second runTest on the same instance does not wait here.
     */
    public final CountDownLatch finishedLatch = new CountDownLatch(1);
    /**
     * Set in runTest and read again after the latch to build the final result; it is null before
     * runTest.
     */
    public UploadResult uploadResult;
    public final UploadConfig config;
    public final DataSource dataSource;
    public final ResultConverter resultConverter;
    public final SettingsStore settingsStore;
    public final UploadRequestConfig uploadConfig;
    public final TelephonyInfo telephonyInfo;
    public final Logger logger;
    public final Clock clock;
    public final ErrorHandler errorHandler;
    /**
     * Assigned in runTest and read back through this field for the thread start-up and the
     * clean-up path.
     */
    public UploadTaskRunner uploadTask;

    public UploadSpeedTest(Application application,
                           UploadConfig config,
                           DataSource dataSource,
                           ResultConverter resultConverter,
                           SettingsStore settingsStore,
                           TelephonyInfo telephonyInfo,
                           Clock clock,
                           Logger logger,
                           UploadRequestConfig uploadRequestConfig,
                           ResourceManager resourceManager,
                           ErrorHandler errorHandler,
                           EventLogger eventLogger,
                           ConnectionMonitor concurrentMonitor,
                           NetworkInfo2 networkInfo,
                           TaskScheduler3 taskSchedulerWrapper) {
        super(taskSchedulerWrapper, eventLogger, logger, concurrentMonitor, resourceManager,
                networkInfo, TimeUnit.MILLISECONDS);
        this.config = config;
        this.dataSource = dataSource;
        this.resultConverter = resultConverter;
        this.settingsStore = settingsStore;
        this.telephonyInfo = telephonyInfo;
        this.clock = clock;
        this.logger = logger;
        this.uploadConfig = uploadRequestConfig;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onUpdate(UploadResult result) {
        // Null results are dropped; unlike onResultUpdate, this forwards progress whether or not
        // the test is running.
        if (result != null) {
            UploadSpeedResult uploadSpeedResult = buildResult(result);
            ReportListener reportListener = UploadSpeedTest.this.listener;
            if (reportListener != null) {
                reportListener.onProgress(UploadSpeedTest.this.testType, uploadSpeedResult);
            }
        }
    }

    @Override
    public final void onStarted() {
        // Counts down the same latch as onFinished, so the start signal alone is enough to release
        // runTest.
        UploadSpeedTest.this.finishedLatch.countDown();
    }

    @Override
    public final void onResultUpdate(UploadResult result) {
        // Progress is only forwarded while the test is still running.
        if (!this.running) {
            return;
        }

        if (result != null) {
            UploadSpeedResult uploadSpeedResult = buildResult(result);
            ReportListener reportListener = UploadSpeedTest.this.listener;
            if (reportListener != null) {
                reportListener.onProgress(UploadSpeedTest.this.testType, uploadSpeedResult);
            }
        }
    }

    @Override
    public final void runTest(long id, String baseUrl, String ip, boolean useNetworkDuration) throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {
        super.runTest(id, baseUrl, ip, useNetworkDuration);
        UploadServiceProvider serviceProvider;
        ServerConfig serverConfig = getTaskConfig().speedTestConfig.serverConfig;
        UploadParams uploadParams = dataSource.getUploadParams(serverConfig);
        UploadRequestConfig uploadRequestConfig = uploadConfig;
        // Until this runs, fragmentTransactions is null and buildResult reports a transaction
        // count of -1.
        this.fragmentTransactions = new FragmentTransactions(uploadRequestConfig.clock,
                uploadRequestConfig.telephonyInfo);
        int clock = this.clock.getCode();
        int warrantyLevel = this.telephonyInfo.getCurrentInfo().getLevel();
        Iterable<NetworkConfig> list = this.settingsStore.getNetworkConfigs(this.jobId);
        List<UploadResult.ResultEntry> entries;
        if (list != null) {
            // The list is presized to the collection's size, or to 10 when the iterable is not a
            // collection. Each stored NetworkConfig is converted back into a result entry, and a
            // null iterable gives no entries.
            ArrayList<UploadResult.ResultEntry> destination = new ArrayList<UploadResult.ResultEntry>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (NetworkConfig networkConfig : list) {
                destination.add((UploadResult.ResultEntry) this.resultConverter.convertBack(networkConfig));
            }
            entries = destination;
        } else {
            entries = CollectionsKt.emptyList();
        }
        this.uploadResult = new UploadResult(clock, warrantyLevel, entries);
        UploadConfig uploadConfig = this.config;
        // When useNetworkDuration is true, connection type 1 takes wifiDurationMs and any other
        // type takes mobileDurationMs; when it is false, defaultDurationMs is used. For example,
        // true with type 2 gives mobileDurationMs.
        long timerDurationMs = useNetworkDuration
                ? uploadConfig.connectionInfo.getConnectionType() == 1 ? uploadParams.wifiDurationMs : uploadParams.mobileDurationMs
                : uploadParams.defaultDurationMs;
        UploadTaskRunner uploadTaskRunner = new UploadTaskRunner(
                timerDurationMs,
                uploadParams.threadCount,
                uploadParams,
                uploadConfig.connectionFactory,
                uploadParams.initialDelayMs,
                uploadParams.reportIntervalMs,
                uploadParams.maxUploadBytes,
                uploadParams.chunkSizeBytes,
                this,
                this.config.trafficReader,
                this.config.executorProvider);
        this.uploadTask = uploadTaskRunner;
        // This object is both the task and the listener of the runner, so every runner callback
        // lands here; both links are cleared after the latch releases.
        uploadTaskRunner.speedTestTask = this;
        uploadTaskRunner.taskListener = this;
        uploadTaskRunner.prepare(UploadTask.TaskType.UPLOAD, this.uploadResult);

        // One party per upload thread, one for this caller and one for the traffic monitor if used.
        int parties = uploadTaskRunner.threadCount + 1;
        // For example, 4 upload threads with OS traffic give 4 + 1 + 1 = 6 parties. The caller's
        // await below is one of these parties.
        int totalParties = (uploadTaskRunner.usesOsTraffic() ? 1 : 0) + parties;
        uploadTaskRunner.startBarrier = new CyclicBarrier(totalParties);

        ServerSelector serverSelector = new ServerSelector(uploadTaskRunner.dependencies.application,
                uploadTaskRunner.dependencies.telephonyManager,
                uploadTaskRunner.dependencies.networkStateProvider,
                uploadTaskRunner.uploadParams,
                uploadTaskRunner.result.servers,
                uploadTaskRunner.dependencies.deviceInfoProvider,
                uploadTaskRunner.dependencies.serverListProvider);
        // The selected name is assigned inside the condition. When it equals the
        // "invalid-server-name" sentinel, a random entry from the server list replaces it, or
        // "server-list-empty-error" does when the list is empty.
        if ((serverSelector.serverName = serverSelector.selectServerName(serverSelector.servers)).equals("invalid-server-name")) {
            ArrayList servers = serverSelector.servers;
            serverSelector.serverName = servers.isEmpty() ? "server-list-empty-error" : (String) servers.get(serverSelector.random.nextInt(servers.size()));
        }
        String selectedServer = serverSelector.buildUrl(serverSelector.serverName, UploadTask.TaskType.UPLOAD);
        String serverName = serverSelector.serverName;
        ServerEndpoint endpoint = new ServerEndpoint(serverName, selectedServer);
        Charset charset = CharsetConstants.defaultCharset;
        boolean tls = selectedServer.startsWith("https://");
        // An empty or null server name leaves the provider null, which sends control to the error
        // branch below.
        if (!TextUtils.isEmpty(serverName)) {
            if (serverName.startsWith("akamai")) {
                long tm;
                // The response is parsed as whole seconds. Long.parseLong throws
                // NumberFormatException for null or non-numeric text, so either case falls back to
                // the device clock in seconds.
                String resp = uploadTaskRunner.dependencies.httpClient.fetch("https://time.akamai.com");
                try {
                    tm = Long.parseLong(resp);
                } catch (NumberFormatException e) {
                    tm = System.currentTimeMillis() / 1000;
                }
                if (tls) {
                    serviceProvider = new TlsHttpConnection(endpoint, tm);
                } else {
                    serviceProvider = new HttpConnectionAkamai(endpoint, tm);
                }
            } else if (serverName.startsWith("cloudflare")) {
                if (tls) {
                    serviceProvider = new TlsHttpConnection2(endpoint);
                } else {
                    serviceProvider = new BaseHttpConnector(endpoint);
                }
            } else if (serverName.startsWith("cloudfront")) {
                if (tls) {
                    serviceProvider = new CloudFrontTlsConnection(endpoint);
                } else {
                    serviceProvider = new CloudFrontHttpConnection(endpoint);
                }
            } else {
                // Names with none of the known prefixes get the same two providers as the
                // cloudflare branch.
                if (tls) {
                    serviceProvider = new TlsHttpConnection2(endpoint);
                } else {
                    serviceProvider = new BaseHttpConnector(endpoint);
                }
            }
        } else {
            serviceProvider = null;
        }
        uploadTaskRunner.serviceProvider = serviceProvider;

        if (uploadTask.serviceProvider != null) {
            this.uploadResult.providerName = this.uploadTask.serviceProvider.getName();
            this.uploadTask.serviceProvider.getHost();
            // The traffic type recorded here decides which samples, byte count and speeds
            // buildResult reports.
            this.uploadTask.result.trafficType = this.uploadTask.usesOsTraffic() ? UploadResult.TrafficType.OS_TRAFFIC : UploadResult.TrafficType.SENT_TO_BUFFER_OR_REC_FROM_BUFFER;
            // Starts threadCount workers that share one provider and one result object. Each
            // thread is added to the list under the runner's monitor before it starts.
            for (int i2 = 0; i2 < this.uploadTask.threadCount; i2++) {
                UploadWorker worker = new UploadWorker(uploadTask, this.uploadTask.serviceProvider, this.uploadTask.result);
                Thread thread = this.uploadTask.threadFactory.newThread(worker);
                thread.setName("UPLOAD-THREAD-" + i2);
                synchronized (this.uploadTask) {
                    this.uploadTask.threads.add(thread);
                }
                thread.start();
            }
            // The monitor thread starts only when OS traffic is used, which matches the extra
            // barrier party counted above.
            if (this.uploadTask.usesOsTraffic() == true) {
                this.uploadTask.startThread(this.uploadTask.trafficMonitor, "UPLOAD-DATATRAFFIC-THREAD");
            }
            try {
                // Blocks until all workers, and the traffic monitor if used, reach the barrier.
                // Interruption or a broken barrier is ignored, and host resolution still follows.
                this.uploadTask.startBarrier.await();
            } catch (InterruptedException | BrokenBarrierException unused) {
            }
            // Host resolution starts only after the barrier, and its events are forwarded to the
            // runner.
            IpHostResolver.resolveHost(this.uploadTask.serviceProvider.getHost(), new IpHostEventForwarder(this.uploadTask));
        } else {
            // With no provider, the runner is stopped and cleaned up, and onFinished is called on
            // this test. That counts the latch down, so the await below returns at once. The old
            // timer is cancelled and replaced.
            this.uploadTask.notifyError(new NullPointerException("Upload service provider is null"));
            this.uploadTask.stopped = true;
            this.uploadTask.cleanUp();
            SpeedTestTask speedTestTaskListener = this.uploadTask.speedTestTask;
            if (speedTestTaskListener != null) {
                ((UploadTask.TaskListener) speedTestTaskListener).onFinished();
            }
            Timer timer = this.uploadTask.timer;
            if (timer != null) {
                timer.cancel();
            }
            this.uploadTask.timer = new Timer();
        }

        // Returns after onStarted or onFinished has counted down the latch.
        this.finishedLatch.await();
        super.finishTest(id, baseUrl);

        UploadTaskRunner finishedTask = this.uploadTask;
        if (finishedTask != null) {
            // Detaching both callbacks stops later runner events from reaching this test after it
            // has reported.
            finishedTask.speedTestTask = null;
        }
        if (finishedTask != null) {
            finishedTask.taskListener = null;
        }

        UploadResult downloadResult = uploadResult;
        // uploadResult is assigned earlier in runTest, so this holds the result that the workers
        // filled in.
        if (downloadResult != null) {
            UploadSpeedResult buildResult = buildResult(downloadResult);
            String ipAddress = buildResult.ipAddress;
            String remoteHost = buildResult.remoteHost;
            String currentPublicIp = this.settingsStore.getPublicIp(this.jobId);
            String currentRemoteHost = this.settingsStore.getRemoteHost(this.jobId);
            // Only store the addresses when none has been saved yet.
            if ((currentPublicIp == null || StringExtensions.Checks.isBlank(currentPublicIp))
                    && (currentRemoteHost == null || StringExtensions.Checks.isBlank(currentRemoteHost))) {
                this.settingsStore.setPublicIp(this.jobId, ipAddress);
                this.settingsStore.setRemoteHost(this.jobId, remoteHost);
            }
            // The completed result goes out only after the addresses may have been stored.
            if (this.listener != null) {
                this.listener.onComplete(testType, buildResult);
            }
        } else {
            if (listener != null) {
                listener.onError(testType, "Speed measurement result is null");
            }
        }
    }

    @Override
    public final String getTestType() {
        return testType;
    }

    /**
     * Builds a report snapshot from the raw counters and samples. Values that cannot be computed
     * are reported as -1, and the last OS timestamp is reported as null.
     */
    public final UploadSpeedResult buildResult(UploadResult result) {
        int transactionCount = fragmentTransactions != null
                ? fragmentTransactions.getCount()
                : -1;

        long taskId = getTaskId();
        long jobId = this.jobId;
        String taskName = getTaskName();
        String dataEndpoint = this.dataEndpoint;
        long currentTimeMillis = System.currentTimeMillis();
        String testName = testType;

        long osSpeedKbps = -1;
        // Bytes times 8, divided by milliseconds, gives kbps. For example, 1,250,000 bytes over
        // 1,000 ms give 10,000,000 / 1,000 = 10,000 kbps. The result is -1 outside OS-traffic mode
        // or when the duration is 0, which avoids dividing by zero.
        if (result.trafficType != UploadResult.TrafficType.OS_TRAFFIC || result.osTrafficDurationMs == 0) {
            osSpeedKbps = -1;
        } else {
            osSpeedKbps = Math.round((float) (result.osTrafficBytes * 8) / (float) result.osTrafficDurationMs);
        }

        // The samples and timestamps come from the source that matches the traffic type. The value
        // from calculateSpeed is multiplied by 8 and rounded.
        long threadAvgSpeedKbps = result.trafficType == UploadResult.TrafficType.OS_TRAFFIC
                ? Math.round(UploadResult.calculateSpeed(UploadResult.combineSamples(result.osTrafficSamples, result.osTrafficTimestamps), 10) * 8.0F)
                : Math.round(UploadResult.calculateSpeed(UploadResult.combineSamples(result.bufferSamples, result.bufferTimestamps), 10) * 8.0F);
        // Bytes come from the OS counters in OS-traffic mode, and from the buffer otherwise.
        long bytesTransferred = result.trafficType == UploadResult.TrafficType.OS_TRAFFIC
                ? result.osTrafficBytes
                : result.bufferBytes;

        Long lastTimestamp = null;

        // The last OS-traffic timestamp is read whatever the traffic type, and stays null when
        // that list is null or empty.
        if (result.osTrafficTimestamps != null && result.osTrafficTimestamps.size() != 0) {
            CopyOnWriteArrayList<Long> timestamps = result.osTrafficTimestamps;
            Long lastVal = timestamps.get(timestamps.size() - 1);
            lastTimestamp = lastVal;
        }

        String buildVersionString = versionInfo.getVersion();
        String ipAddress = result.ipAddress;
        int connectionCount = result.connectionCount;

        // Samples and timestamps follow the active source, while the two buffer strings below are
        // always included as well.
        String samplesText = UploadResult.samplesToString(result.trafficType == UploadResult.TrafficType.OS_TRAFFIC
                ? result.osTrafficSamples
                : result.bufferSamples);

        String timestampsText = UploadResult.samplesToString(result.trafficType == UploadResult.TrafficType.OS_TRAFFIC
                ? result.osTrafficTimestamps
                : result.bufferTimestamps);

        String bufferSamplesText = UploadResult.samplesToString(result.bufferSamples);
        String bufferTimestampsText = UploadResult.samplesToString(result.bufferTimestamps);

        String providerName = result.providerName;
        String remoteHost = result.remoteHost;
        long testTimeInMillis = result.testTimeMs;

        int trafficTypeId = result.trafficType.value;

        long throughputKbps = -1;
        // Uses the same bits-per-millisecond formula on buffer bytes, and gives -1 when the buffer
        // duration is 0.
        if (result.bufferDurationMs == 0) {
            throughputKbps = -1;
        } else {
            throughputKbps = Math.round((float) (result.bufferBytes * 8) / (float) result.bufferDurationMs);
        }

        // Always computed from buffer samples, even in OS-traffic mode, so both averages are
        // reported side by side.
        long bufferAvgSpeedKbps = Math.round(UploadResult.calculateSpeed(UploadResult.combineSamples(result.bufferSamples, result.bufferTimestamps), 10) * 8.0F);

        long totalAvgSpeedKbps = result.totalAvgSpeedKbps;

        return new UploadSpeedResult(
                taskId,
                jobId,
                taskName,
                testName,
                dataEndpoint,
                currentTimeMillis,
                testTimeInMillis,
                osSpeedKbps,
                threadAvgSpeedKbps,
                bytesTransferred,
                lastTimestamp,
                samplesText,
                timestampsText,
                remoteHost,
                ipAddress,
                connectionCount,
                providerName,
                transactionCount,
                buildVersionString,
                trafficTypeId,
                throughputKbps,
                bufferAvgSpeedKbps,
                totalAvgSpeedKbps,
                bufferSamplesText,
                bufferTimestampsText);
    }

    @Override
    public final void onFinished() {
        // A count-down after the latch has reached zero has no effect, so a later onFinished after
        // onStarted changes nothing.
        this.finishedLatch.countDown();
    }
}
