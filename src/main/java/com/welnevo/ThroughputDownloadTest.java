/*
 * Runs one timed HTTP(S) download from a selected test server and turns it into a throughput
 * record for the report listener. runTest picks a server from the download configuration and maps
 * its test size to a TestProfile, which supplies the URL path, size and maximum time. It then
 * times DNS lookup, connect and first byte, and streams the body into the shared static
 * ThroughputMeter until the stream ends, a deadline passes or the network changes. A MutableResult
 * collects timings and status along the way and becomes a ThroughputResult. buildResult then packs
 * that result into the record sent to onProgress and onComplete.
 */
package com.welnevo;

import android.app.Application;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownServiceException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;

public final class ThroughputDownloadTest extends AbstractTest {
  public final Application application;
  public final TestComponents config;
  public final Clock clock;
  public final String taskName;
  /**
   * Counted down once per run by whichever branch of runTest finishes; runTest awaits it before
   * reporting.
   */
  public final CountDownLatch doneLatch;
  /**
   * Rebuilt by each runTest call from the download configuration and the config's tracker and
   * reporter.
   */
  public ComponentHolder testRun;
  /**
   * Starts each run as a placeholder ThroughputResult and is replaced only when a server was
   * selected and the download path ran.
   */
  public ThroughputResult result;

  public ThroughputDownloadTest(Application application,
                         TestComponents config,
                         Clock clock,
                         TaskScheduler3 taskScheduler3,
                         EventLogger eventLogger,
                         ConnectionMonitor connectionMonitor,
                         ResourceManager resourceManager,
                         NetworkInfo2 networkInfo2) {
    // Timing values passed to the base class are interpreted in milliseconds.
    super(taskScheduler3, eventLogger, clock, connectionMonitor, resourceManager, networkInfo2,
            TimeUnit.MILLISECONDS);
    this.application = application;
    this.config = config;
    this.clock = clock;
    taskName = "THROUGHPUT_DOWNLOAD";
    doneLatch = new CountDownLatch(1);
  }

  @Override
  public final void runTest(long id, String jobName, String endpoint, boolean manual) throws
          IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {
    // Base-class setup runs first; buildResult later reads the id, taskId, dataEndpoint and
    // connectionChanged state it keeps.
    super.runTest(id, jobName, endpoint, manual);
    BandwidthResult bandwidthResult = getConfig().testConfig.downloadConfig;
    result = new ThroughputResult(0L, 0, 8191);
    TestComponents testComponents = config;
    Objects.requireNonNull(testComponents);
    testRun = new ComponentHolder(bandwidthResult, testComponents.threadTracker, testComponents.progressReporter);
    ComponentHolder componentHolder = testRun;
    // Both roles point at this instance, so every later null check on primary or secondary passes
    // and every callback comes back here.
    componentHolder.primary = this;
    componentHolder.secondary = this;
    Application application = this.application;
    Objects.toString(componentHolder.source);
    TestServerInfo serverInfo = (TestServerInfo) ServerSelector.Companion.select(kotlin.collections.CollectionsKt.toList(componentHolder.source.servers));
    // With no server chosen the run logs an error and releases the latch without downloading, so
    // result keeps the placeholder set above.
    if (serverInfo == null) {
      ThroughputDownloadTest throughputDownloadTest = componentHolder.primary;
      if (throughputDownloadTest != null) {
        ResultCode.ERROR.getClass();
        throughputDownloadTest.eventLog.log("ERROR", null, throughputDownloadTest.getTestInfo());
        throughputDownloadTest.doneLatch.countDown();
      }
    } else {
      serverInfo.toString();
      TestProfile profile;
      // Each known test size maps to the TestProfile of the same name; any other value leaves
      // profile null.
      switch (serverInfo.testSize) {
        case MICRO_TEST:
          profile = TestProfile.MICRO_TEST;
          break;
        case SMALL_TEST:
          profile = TestProfile.SMALL_TEST;
          break;
        case MEDIUM_TEST:
          profile = TestProfile.MEDIUM_TEST;
          break;
        case MEDIUM_LARGE_TEST:
          profile = TestProfile.MEDIUM_LARGE_TEST;
          break;
        case THREE_ONE:
          profile = TestProfile.THREE_ONE;
          break;
        case LARGE_TEST:
          profile = TestProfile.LARGE_TEST;
          break;
        case HUGE_TEST:
          profile = TestProfile.HUGE_TEST;
          break;
        case CONTINUOUS_TEST:
          profile = TestProfile.CONTINUOUS_TEST;
          break;
        case MASSIVE_TEST2010:
          profile = TestProfile.MASSIVE_TEST2010;
          break;
        case MASSIVE_TEST3015:
          profile = TestProfile.MASSIVE_TEST3015;
          break;
        case MASSIVE_TEST5025:
          profile = TestProfile.MASSIVE_TEST5025;
          break;
        case MASSIVE_TEST205:
          profile = TestProfile.MASSIVE_TEST205;
          break;
        case MASSIVE_TEST305:
          profile = TestProfile.MASSIVE_TEST305;
          break;
        case MASSIVE_TEST505:
          profile = TestProfile.MASSIVE_TEST505;
          break;
        case MASSIVE_TEST3010:
          profile = TestProfile.MASSIVE_TEST3010;
          break;
        case MASSIVE_TEST5010:
          profile = TestProfile.MASSIVE_TEST5010;
          break;
        case NR_NSA_TEST_10_1:
          profile = TestProfile.NR_NSA_TEST_10_1;
          break;
        case NR_NSA_TEST_20_1:
          profile = TestProfile.NR_NSA_TEST_20_1;
          break;
        case NR_NSA_TEST_30_1:
          profile = TestProfile.NR_NSA_TEST_30_1;
          break;
        case NR_NSA_TEST_50_1:
          profile = TestProfile.NR_NSA_TEST_50_1;
          break;
        case CONTINUOUS_TEST_100_50:
          profile = TestProfile.CONTINUOUS_TEST_100_50;
          break;
        case CONTINUOUS_TEST_1000_50:
          profile = TestProfile.CONTINUOUS_TEST_1000_50;
          break;
        case TWO_TWO:
          profile = TestProfile.TWO_TWO;
          break;
        case FIVE_TWO:
          profile = TestProfile.FIVE_TWO;
          break;
        case TEN_TWO:
          profile = TestProfile.TEN_TWO;
          break;
        case FIVE_FIVE:
          profile = TestProfile.FIVE_FIVE;
          break;
        case TEN_TEN:
          profile = TestProfile.TEN_TEN;
          break;
        default:
          profile = null;
          break;
      }
      String urlPath;
      int downloadSizeIntSec;
      int maxTestTime;
      if (profile != null) {
        urlPath = profile.getPath();
        downloadSizeIntSec = profile.getSize();
        maxTestTime = profile.getMaxTestTime();
      } else {
        urlPath = "";
        maxTestTime = 0;
        downloadSizeIntSec = 0;
      }
      ResultCode unknownResultCode = ResultCode.ERROR;
      int errorCode = unknownResultCode.getCode();
      long maxTestTimeMs = maxTestTime;
      new ThroughputResult(maxTestTimeMs, errorCode, 8164);
      ThroughputDownloadTest starter = componentHolder.primary;
      if (starter != null) {
        AbstractTest.notifyState(starter, "START");
      }
      MutableResult mutableResult = new MutableResult(unknownResultCode.getCode(), maxTestTimeMs, downloadSizeIntSec);
      int networkType = NetUtil.getNetworkType(application);
      int meterKey = ThroughputMeter.getMeterKey(networkType);
      AppHolder.application = application;
      mutableResult.reportingInterval = serverInfo.intervalMs;
      String urlText = serverInfo.url + urlPath;
      long timeout = serverInfo.testDurationMs;
      ThreadGuard threadGuard = componentHolder.sink;
      ProgressReporter progressReporter = componentHolder.tracker;
      AbstractTest secondary = componentHolder.secondary;
      // Host and IP keep this preset value when a failure comes before they are read from the URL
      // and DNS.
      mutableResult.host = "-32768";
      mutableResult.ipAddress = "-32768";
      // currentState is advanced just before each step, so a plain IOException in the catch below
      // is reported as the step that was running. For example, a malformed URL fails while the
      // state is still INCORRECT_URL, and an unknown host fails under DNS_ERROR.
      ResultCode currentState = ResultCode.INCORRECT_URL;
      // ThroughputMeter holds its state in static fields, so it is reset here and again in finally
      // to keep counts from one run out of the next.
      ThroughputMeter.reset();
      ThroughputMeter.reportingInterval = mutableResult.reportingInterval;
      boolean samplingEnabled = ThroughputMeter.reportingInterval > 0L;
      Thread currentThread = Thread.currentThread();
      InputStream inputStream = null;
      InputStream connectionStream = null;
      try {
        // The thread is registered before any network work and unregistered in finally, whatever
        // the outcome.
        threadGuard.register(currentThread);
        // Sampling and its monitor start only when the server gives a positive reporting interval.
        if (samplingEnabled) {
          ThroughputMeter.samples = new ArrayList<>();
          ThroughputMeter.startMonitoring(ThroughputMeter.monitor, progressReporter);
        }
        URL url = new URL(urlText);
        currentState = ResultCode.CONNECTION_CONFIG_ERROR;
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpsURLConnection) {
          SSLContext context = SSLContext.getInstance("TLS");
          // Null key and trust managers make the TLS context use the platform defaults; only the
          // socket factory is swapped in.
          context.init(null, null, new SecureRandom());
          ((HttpsURLConnection) openConnection).setSSLSocketFactory(context.getSocketFactory());
        }
        // Both timeouts are 10 s, so a read that stalls gives up after 10 s even if the overall
        // deadline is further away.
        openConnection.setConnectTimeout(10000);
        openConnection.setReadTimeout(10000);
        byte[] buffer = new byte[ThroughputMeter.bufferSize];
        long elapsedRealTimeBeforeConnect;
        mutableResult.host = url.getHost();
        // All three timings use this one start point, so they add up. If DNS ends at 40 ms,
        // connect at 120 ms and the first byte at 200 ms, the values stored are 40, 120 and 200.
        elapsedRealTimeBeforeConnect = SystemClock.elapsedRealtime();
        currentState = ResultCode.DNS_ERROR;
        InetAddress addr = InetAddress.getByName(mutableResult.host);
        mutableResult.dnsLookupTime = (int) (SystemClock.elapsedRealtime() - elapsedRealTimeBeforeConnect);
        mutableResult.ipAddress = addr.getHostAddress();
        currentState = ResultCode.REMOTE_CONNECTION_FAILURE;
        openConnection.connect();
        mutableResult.connectTime = (int) (SystemClock.elapsedRealtime() - elapsedRealTimeBeforeConnect);
        currentState = ResultCode.READ_EXCEPTION;
        connectionStream = openConnection.getInputStream();
        inputStream = new BufferedInputStream(connectionStream, 8192);
        long deadline = SystemClock.elapsedRealtime();
        mutableResult.firstByteTime = (int) (deadline - elapsedRealTimeBeforeConnect);
        // The deadline counts from the first byte, not from the start of DNS. With testDurationMs
        // 10000 and the first byte at time T, reading stops at T + 10000.
        deadline += timeout;
        ThroughputMeter.measuredSpeed = 0.0d;
        long byteCount = ThroughputMeter.getByteCount(true, meterKey, networkType);
        // Leaving this block early skips the result calculation; the cleanup below still runs.
        download: {
          // A byte count equal to this sentinel records ERROR_RETRIEVING_BYTECOUNT and skips the
          // download entirely.
          if (byteCount == -32768) {
            mutableResult.status = ResultCode.ERROR_RETRIEVING_BYTECOUNT.getCode();
            break download;
          }
          ThroughputMeter.startTimeNanos = SystemClock.elapsedRealtimeNanos();
          // The loop also stops once measuredSpeed turns non-zero; it was set to 0.0 just above
          // and is not changed inside the loop.
          while (ThroughputMeter.measuredSpeed == 0.0d) {
            int readData = inputStream.read(buffer);
            // End of stream is the only exit that still computes a result from the bytes read.
            if (readData == -1) {
              break;
            }
            ThroughputMeter.bytesRead += readData;
            // The deadline and network-change checks run only after a read returns, so the test
            // can overrun the deadline by up to one read.
            if (SystemClock.elapsedRealtime() >= deadline || ThroughputMeter.networkChanged.get()) {
              // A network change takes precedence over a timeout when both hold, and either one
              // skips the result calculation and header capture.
              if (ThroughputMeter.networkChanged.get()) {
                mutableResult.status = ResultCode.CONNECTION_CHANGED.getCode();
                break download;
              }
              mutableResult.status = ResultCode.TIMEOUT.getCode();
              break download;
            }
          }
          // The result is computed from the nanosecond start and end times, the meter's byte
          // count, the bytes read and maxTestTime, and stored into mutableResult.
          ThroughputMeter.computeResult(ThroughputMeter.startTimeNanos, SystemClock.elapsedRealtimeNanos(), byteCount, meterKey, networkType, ThroughputMeter.bytesRead, maxTestTime, mutableResult);
          if (samplingEnabled) {
            ThroughputMeter.setActive(false);
            ThroughputMeter.stopMonitoring(ThroughputMeter.monitor);
          }
          mutableResult.applySamples(ThroughputMeter.samples);
          // getHeaderField returns null for an absent header, so these fields stay null when the
          // server does not send them.
          mutableResult.cdnPop = openConnection.getHeaderField("X-Amz-Cf-Pop");
          mutableResult.cacheStatus = openConnection.getHeaderField("X-Cache");
          String cfId = openConnection.getHeaderField("X-Amz-Cf-Id");
          if (cfId != null) {
            mutableResult.requestId = NetUtil.join(new String[]{cfId});
          }
        }
      } catch (OutOfMemoryError e) {
        int status = mutableResult.status = ResultCode.OUT_OF_MEMORY_ERROR.getCode();
        if (secondary != null) {
          secondary.reportError(e, new EventRecord.Attribute[]{new EventRecord.Attribute("THROUGHPUT_DOWNLOAD_TEST_STATUS", status)});
        }
      } catch (Exception exception) {
        int status = currentState.getCode();
        // Order matters: SocketTimeoutException and UnknownServiceException are IOExceptions, so
        // they must be tested before the general IOException branch. The two security exceptions
        // are not IOExceptions at all.
        if (exception instanceof NoSuchAlgorithmException) {
          status = ResultCode.TLS_NOT_AVAILABLE.getCode();
          mutableResult.status = status;
        } else if (exception instanceof KeyManagementException) {
          status = ResultCode.SSL_INIT_FAILURE.getCode();
          mutableResult.status = status;
        } else if (exception instanceof SocketTimeoutException) {
          status = ResultCode.TIMEOUT_CONNECTING_TO_REMOTE.getCode();
          mutableResult.status = status;
        } else if (exception instanceof UnknownServiceException) {
          status = ResultCode.INPUT_NOT_SUPPORTED.getCode();
          mutableResult.status = status;
        } else if (exception instanceof IOException) {
          // Here the status comes from currentState, the step that was running. Other exception
          // types are reported without changing mutableResult.status.
          mutableResult.status = status;
        }
        if (secondary != null) {
          secondary.reportException(exception, new EventRecord.Attribute[]{new EventRecord.Attribute("THROUGHPUT_DOWNLOAD_TEST_STATUS", status)});
        }
      } finally {
        // Monitoring is stopped here on every path, including timeouts and failures that skipped
        // the stop inside the download block.
        if (samplingEnabled) {
          ThroughputMeter.stopMonitoring(ThroughputMeter.monitor);
        }
        ThroughputMeter.reset();
        NetUtil.closeQuietly(connectionStream);
        NetUtil.closeQuietly(inputStream);
        threadGuard.unregister(currentThread);
      }
      // The result is built even after a failure, from whatever timings, addresses and status
      // mutableResult holds at this point.
      ThroughputResult result = new ThroughputResult(mutableResult.speed, mutableResult.transferred, NetUtil.join(new String[]{mutableResult.host, mutableResult.ipAddress}), maxTestTimeMs, mutableResult.status, mutableResult.dnsLookupTime, mutableResult.connectTime, mutableResult.firstByteTime, mutableResult.requestId, mutableResult.cdnPop, mutableResult.cacheStatus, mutableResult.throughputSamples, mutableResult.timingSamples);
      ThroughputDownloadTest throughputDownloadTest = componentHolder.primary;
      if (throughputDownloadTest != null) {
        throughputDownloadTest.result = result;
        // STOP is sent only on this path; the no-server branch releases the latch without it.
        AbstractTest.notifyState(throughputDownloadTest, "STOP");
        throughputDownloadTest.doneLatch.countDown();
      }
    }
    // Both branches have already counted down this latch, because primary is this, so the wait
    // returns at once on this thread.
    this.doneLatch.await();
    ReportListener reportListener = this.reportListener;
    if (reportListener != null) {
      // The progress record is built before finish and the final record after it. Each call reads
      // the current time, so the two can carry different timestamps.
      reportListener.onProgress(this.taskName, buildResult(this.result, this.eventLog.getEvents()));
    }
    super.finish(id, jobName);
    ThroughputResult resultCopy = this.result;
    Objects.toString(resultCopy);
    ThroughputResult resultForBuild = this.result;
    ThroughputResultRecord record = this.buildResult(resultForBuild, this.eventLog.getEvents());
    ReportListener listener = this.reportListener;
    if (listener == null) {
      return;
    }
    listener.onComplete(this.taskName, record);
  }

  @Override
  public final String getName() {
    // Always "THROUGHPUT_DOWNLOAD", set in the constructor.
    return this.taskName;
  }

  @Override
  public final void stop(long id, String jobName) {
    // Adds nothing to the base-class stop.
    super.stop(id, jobName);
  }

  /**
   * Converts a ThroughputResult into the flat record the listener receives, pairing it with the
   * serialized event log.
   */
  public final ThroughputResultRecord buildResult(ThroughputResult throughputResult, String events) {
    Objects.toString(throughputResult);
    // Sample lists are joined into text only when present, so a run without sampling yields null
    // sample columns.
    String throughputSamplesText = throughputResult.throughputSamples != null ? NetUtil.joinList(throughputResult.throughputSamples) : null;
    String timingSamplesText = throughputResult.timingSamples != null ? NetUtil.joinList(throughputResult.timingSamples) : null;
    long id = getId();
    long taskId = this.taskId;
    String taskLabel = getTaskLabel();
    clock.getClass();
    // The timestamp comes from System.currentTimeMillis, not from the injected clock.
    long currentTimeMillis = System.currentTimeMillis();
    String dataEndpoint = this.dataEndpoint;
    String name = this.taskName;
    double speed = throughputResult.speed;
    double transferred = throughputResult.transferred;
    String serverAddresses = throughputResult.serverAddresses;
    String requestId = throughputResult.requestId;
    long testDuration = throughputResult.testDuration;
    // A connection change flagged by the base class overrides whatever status the download
    // recorded.
    int status = connectionChanged ? ResultCode.CONNECTION_CHANGED.getCode() : throughputResult.status;
    int dnsLookupTime = throughputResult.dnsLookupTime;
    int connectTime = throughputResult.connectTime;
    int firstByteTime = throughputResult.firstByteTime;
    return new ThroughputResultRecord(id, taskId, taskLabel, currentTimeMillis, dataEndpoint, name, speed, transferred, serverAddresses, requestId, testDuration, status, dnsLookupTime, connectTime, firstByteTime, throughputResult.cdnPop, throughputResult.cacheStatus, throughputSamplesText, timingSamplesText, events);
  }
}
