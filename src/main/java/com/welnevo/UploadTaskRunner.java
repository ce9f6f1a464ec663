/*
 * Runs one upload stream of a speed test. uploadLoop writes random bytes to an HTTP output stream,
 * counts app-level bytes, and grows the chunk size as the measured rate rises. monitorLoop, run by
 * waitTask after the start barrier, samples system transmit counters to get OS-level bytes. Both
 * loops run until the task is stopped or interrupted, feed the same result, and report progress at
 * most once per progressInterval. The configure methods must run before openOutputStream, because
 * getOutputStream connects.
 */
package com.welnevo;

import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Concrete class for upload tests.
 */
public final class UploadTaskRunner extends UploadTask {

  /**
   * Set when the loop ends through shouldStop rather than through completion.
   */
  public final AtomicBoolean uploadStarted = new AtomicBoolean(false);

  public final UploadListener listener;

  public final UploadSpeedTest clientHolder;

  public UploadRequest uploadRequest;

  public final int uploadMode;

  public final int chunkSize;

  public final int streamingMode;

  public final int streamingChunkSize;

  public final ThreadGuard requestFactory;

  public final ThreadFactory threadFactory;

  /**
   * Waits at the start barrier, then runs the monitor loop.
   */
  public final Runnable waitTask =
      new Runnable() {
        @Override
        public void run() {
          try {
            // All participants start together. A broken or interrupted wait is reported through
            // onError, and the interrupt flag is restored.
            startBarrier.await();
            monitorLoop();
          } catch (InterruptedException | BrokenBarrierException e) {
            UploadTaskRunner.this.onError(e);
            Thread.currentThread().interrupt();
          }
        }
      };

  /**
   * Elapsed-realtime timestamp of the last app-level progress report, used to throttle reports.
   */
  public long lastProgressTime;

  public UploadTaskRunner(
      long duration,
      int index,
      ExecutorFactory executorFactory,
      UploadListener listener,
      UploadSpeedTest clientHolder,
      int uploadMode,
      int chunkSize,
      int streamingMode,
      int streamingChunkSize,
      ThreadGuard requestFactory,
      ThreadFactory threadFactory
  ) {
    super(duration, index, executorFactory);
    this.listener = listener;
    this.clientHolder = clientHolder;
    timerTask = new TimerTaskAdapter(this, TaskType.UPLOAD);
    this.uploadMode = uploadMode;
    this.chunkSize = chunkSize;
    this.streamingMode = streamingMode;
    this.streamingChunkSize = streamingChunkSize;
    this.requestFactory = requestFactory;
    this.threadFactory = threadFactory;
  }

  /**
   * This function loops to upload data as long as the duration has not been hit and the thread has
   * not been stopped or interrupted. It also adjusts the chunk size based on the past upload
   * speeds.
   * @param dataOutputStream Interface to write information into output stream
   * @param cs  int representing current chunkSize.
   * @param uploadResult involved test object.
   */
  public final void uploadLoop(
      DataOutputStream dataOutputStream,
      int cs,
      UploadResult uploadResult)
      throws IOException {
    // Random contents, filled once per chunk size; the same buffer is rewritten on every pass
    // until the size changes.
    byte[] memberCellCache = new byte[cs];
    random.nextBytes(memberCellCache);
    Thread.currentThread().getName();

    long now;
    long bC;

    while (!Thread.currentThread().isInterrupted() && !stopped) {
      dataOutputStream.write(memberCellCache);

      memberCellCache.toString();
      Thread.currentThread().getName();
      SystemClock.elapsedRealtime();

      bC = memberCellCache.length;
      // Locks on this, as monitorLoop does for trafficBytes and startWorkerThread does for
      // workerThreads.
      synchronized (this) {
        bytesWritten += bC;
      }

      now = SystemClock.elapsedRealtime();

      // getAndSet returns false only on the first write, so the else branch runs once. It records
      // latency since startTime, starts the app clock and schedules the timer.
      if (writeStarted.getAndSet(true) || stopped) {
        if ((now - lastProgressTime > progressInterval) && !stopped) {
          lastProgressTime = SystemClock.elapsedRealtime();
          result.setAppDuration(now - appStartTime);
          result.setAppBytes(bytesWritten);
          if (result.appDuration >= 1 && !isFinished()) {
            reportProgress();
          }
        }
      } else if (!stopped) {
        long durationDiff = (now - startTime);
        result.latency = durationDiff;
        appStartTime = now;
        lastProgressTime = now;
        if (!isFinished()) {
          ProgressListener progressListener = this.progressListener;
          if (progressListener != null) {
            ((UploadTask.ProgressHandler) progressListener).onProgress(result);
          }
          // Schedule the timer task.
          timer.schedule(timerTask, timerDelay);
        }
      }

      if (!isFinished()) {
        // Estimate the current rate from the recorded samples.
        long rates;
        // The rate is -1 when duration is 50 ms or less, or when there are fewer than 4 samples.
        // With 10 or more samples it is the computeSpeed result times 8. With 4 to 9 samples it is
        // bytes times 8 over the duration in ms, so 125000 bytes in 1000 ms gives 1000.
        if (uploadResult.trafficType == UploadResult.TrafficType.OS_TRAFFIC) {
          if (uploadResult.osDuration <= 50) {
            rates = -1;
          } else if (uploadResult.osSpeeds.size() >= 10) {
            rates = (Math.round(
                UploadResult.computeSpeed(
                    UploadResult.buildSpeedSamples(uploadResult.osSpeeds, uploadResult.osSpeedTimes),
                    10)
                    * 8));
          } else if (uploadResult.osSpeeds.size() > 3) {
            rates = ((uploadResult.osBytes * 8L)
                    / uploadResult.osDuration);
          } else {
            rates = -1;
          }
        } else {
          if (uploadResult.appDuration <= 50) {
            rates = -1;
          } else if (uploadResult.appSpeeds.size() >= 10) {
            rates = (Math.round(
                UploadResult.computeSpeed(
                    UploadResult.buildSpeedSamples(uploadResult.appSpeeds, uploadResult.appSpeedTimes),
                    10)
                    * 8));
          } else if (uploadResult.appSpeeds.size() > 3) {
            rates = ((uploadResult.appBytes * 8L)
                    / uploadResult.appDuration);
          } else {
            rates = -1;
          }
        }

        int tempChunkSize;

        // Picks the chunk size for the estimated rate. The chunk size only grows once the
        // corresponding rate threshold was surpassed, e.g. a rate above 50 gives a chunk size
        // of at least 32768 and never a smaller one.
        if (rates > 10000) {
          tempChunkSize = 1048576;
        } else if (rates > 1000 && cs < 524288) {
          tempChunkSize = 524288;
        } else if (rates > 500 && cs < 262144) {
          tempChunkSize = 262144;
        } else if (rates > 250 && cs < 131072) {
          tempChunkSize = 131072;
        } else if (rates > 125 && cs < 65536) {
          tempChunkSize = 65536;
        } else if (rates > 50 && cs < 32768) {
          tempChunkSize = 32768;
        } else if (rates > 10 && cs < 16384) {
          tempChunkSize = 16384;
        } else if (rates > 1) {
          if (cs < 8192) {
            tempChunkSize = 8192;
          } else {
            tempChunkSize = cs;
          }
        } else {
          // A rate of 1 or less, including -1 for unknown, keeps the current size.
          tempChunkSize = cs;
        }

        // A new random buffer is made only when the size actually changes, so a steady rate does
        // not reallocate.
        if (cs != tempChunkSize) {
          cs = tempChunkSize;
          memberCellCache = new byte[cs];
          random.nextBytes(memberCellCache);
        }
        cs = tempChunkSize;
      }
      if (isComplete(TaskType.UPLOAD)) {
        // On completion, the old timer is cancelled and a fresh one runs timerTask at once.
        // Timer.schedule throws IllegalStateException for a task that was already scheduled or
        // cancelled. That exception is swallowed, and the loop still ends.
        finishTest();

        Timer receiveMonitorTimer = this.timer;
        if (receiveMonitorTimer != null) {
          receiveMonitorTimer.cancel();
        }
        timer = new Timer();
        try {
          timer.schedule(
              timerTask, 0);
        } catch (IllegalStateException ie) {
        }
        break;
      } else if (shouldStop(TaskType.UPLOAD)) {
        uploadStarted.set(true);
        break;
      }
    }
  }

  public final void startWorkerThread(Runnable runnable, String name) {
    // The thread is added to workerThreads under the lock before it starts, so it is already
    // tracked by the time it runs.
    Thread thread = threadFactory.newThread(runnable);
    thread.setName(name);
    synchronized (this) {
      workerThreads.add(thread);
    }
    thread.start();
  }

  /* Helper methods to configure the upload streaming. */

  /**
   * Enables chunked streaming for chunked requests.
   * @param connection Interface for HttpURLConnection to request bytes from a web server.
   * @param chunkSize  int representing current chunkSize.
   */
  public final void setChunkedMode(HttpURLConnection connection, int chunkSize) {
    // Applies only to ChunkedRequest; other request types leave the connection untouched.
    if (uploadRequest instanceof ChunkedRequest) {
      connection.setChunkedStreamingMode(chunkSize);
    }
  }

  // Mode 1 streams with a fixed length, mode 0 streams in chunks.
  public final void configureStreamingMode(HttpURLConnection connection) {
    // Only BaseHttpConnector requests are configured. Streaming modes other than 0 and 1 leave the
    // connection as it is.
    if (uploadRequest instanceof BaseHttpConnector) {
      if (streamingMode == 1) {
        connection.setFixedLengthStreamingMode(Integer.MAX_VALUE);
      }
      if (streamingMode == 0) {
        connection.setChunkedStreamingMode(streamingChunkSize);
        connection.setRequestProperty("Content-Length", String.valueOf(52428800L));
      }
    }
  }

  // Mode 1 streams with a fixed length, mode 0 streams in chunks.
  public final void configureUploadMode(HttpURLConnection connection) {
    if (uploadRequest instanceof BodyRequest) {
      if (uploadMode == 1) {
        connection.setFixedLengthStreamingMode(Integer.MAX_VALUE);
      }
      if (uploadMode == 0) {

        connection.setChunkedStreamingMode(chunkSize);

        BodyRequest bodyRequest =
            (BodyRequest) uploadRequest;
        int prefixLength = bodyRequest.getPrefix().length();
        // Counted in chars: a 10-char prefix and a 20-char suffix give 52428830.
        long upstreamDataLength =
            bodyRequest.getSuffix().length() + prefixLength + 52428800L;

        connection.setRequestProperty("Content-Length", String.valueOf(upstreamDataLength));
      }
    }
  }

  public static DataOutputStream openOutputStream(HttpURLConnection connection) throws IOException {
    // getOutputStream connects the HttpURLConnection, so every streaming mode must be set before
    // this call.
    OutputStream stream = connection.getOutputStream();
    return new DataOutputStream(stream);
  }

  public static void writeBody(
      UploadRequest uploadRequest, DataOutputStream outputStream) throws IOException {
    if (uploadRequest instanceof BodyRequest) {
      // Writes only the prefix, encoded with the platform default charset by getBytes.
      outputStream.write(((BodyRequest) uploadRequest).getPrefix().getBytes());
    }
  }

  public static void readResponse(
      UploadTaskRunner mini,
      UploadRequest request,
      HttpURLConnection connection) {
    // Drains the response only for ChunkedRequest. A non-200 code reads the error stream instead.
    // Any failure goes to the given runner's onError, and the reader is closed either way.
    if (request instanceof ChunkedRequest) {
      BufferedReader rd = null;
      BufferedInputStream errorStream;
      try {
        int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
          errorStream = new BufferedInputStream(connection.getErrorStream());
        } else {
          errorStream = new BufferedInputStream(connection.getInputStream());
        }
        connection.getResponseMessage();
        rd =
            new BufferedReader(
                new InputStreamReader(errorStream));
        while (rd.readLine() != null) {
          // Drain the response.
        }
        Thread.currentThread().getName();
      } catch (Exception e) {
        mini.onError(e);
      } finally {
        IoUtils.closeQuietly(rd);
      }
    }
  }

  /* Methods to define the upload thread waiting logic */

  public final void monitorLoop() {
    // Starting at 0 compares the first pass against time since boot, so sampling begins as soon as
    // elapsed realtime exceeds progressInterval.
    long usageStartElapsedTimeMilli = 0;

    if (trafficStatsReader == null) {
      trafficStatsReader = new TrafficStatsReader();
    }
    TrafficSnapshot prevCount = trafficStatsReader.read();

    while (!Thread.currentThread().isInterrupted() && !stopped) {
      long now = SystemClock.elapsedRealtime();
      if ((now - usageStartElapsedTimeMilli) > progressInterval) {
        if (trafficStatsReader == null) {
          trafficStatsReader = new TrafficStatsReader();
        }
        TrafficSnapshot currentCount = trafficStatsReader.read();
        long x = (currentCount.txBytes - prevCount.txBytes);
        synchronized (this) {
          trafficBytes += x;
        }
        // The first sample starts the OS clock, notifies the listener and schedules the timer; its
        // byte delta has already been added to trafficBytes.
        if (!trafficStarted.getAndSet(true) && !stopped) {
          trafficStartTime = now;

          ProgressListener progressListener = this.progressListener;
          if (progressListener != null) {
            ((UploadTask.ProgressHandler) progressListener).onProgress(result);
          }
          // Schedule the timer task.
          timer.schedule(
              timerTask, timerDelay);
        } else {
          lastTrafficUpdate = SystemClock.elapsedRealtime();
          result.setOsDuration(now - trafficStartTime);
          result.setOsBytes(trafficBytes);
          if (result.osDuration >= 1) {
            reportProgress();
          }
        }
        // Moving the baseline forward keeps each delta from being counted twice.
        prevCount = currentCount;
        usageStartElapsedTimeMilli = now;
      }
    }
  }
}
