/*
 * Runs one download worker of a ThroughputTest on the current thread. It waits for the test's
 * start latch, then connects and streams the configured URL in 8192-byte reads, handing byte
 * counts to the shared test. Reading stops when the stream ends, the test is stopped, the thread
 * is interrupted, the test reports the download as active (it then resets the test and runs its
 * timer task), or the threshold is reached. Every exit unregisters the thread, closes the stream
 * and disconnects. A worker that then finds the shared threshold flag set starts the next download
 * task.
 */
package com.welnevo;

import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

public final class DownloadTask implements Runnable {
    public final ThroughputTest task;

    public DownloadTask(ThroughputTest throughputTest) {
        this.task = throughputTest;
    }

    @Override
    public final void run() {
        try {
            String name = Thread.currentThread().getName();
            EventLog.Attribute[] attributeArr = {new EventLog.Attribute("THREAD_NAME", name)};
            BufferedInputStream stream = null;
            HttpURLConnection createConnection = null;
            try {
                try {
                    // The thread is registered before the wait, so the tracker knows it for the
                    // whole run. Each exit path below unregisters it again.
                    this.task.threadTracker.register(Thread.currentThread());
                    this.task.startLatch.await();
                    this.task.logEvent("THREAD_STARTED", attributeArr);
                    createConnection = this.task.connectionFactory.createConnection();
                    ThroughputTest throughputTest = this.task;
                    // Only the worker whose getAndSet flips the flag from false records the start
                    // time. Later workers see true and leave it alone.
                    if (!throughputTest.started.getAndSet(true)) {
                        throughputTest.startTimeMillis = SystemClock.elapsedRealtime();
                    }
                    createConnection.connect();
                    byte[] bArr = new byte[8192];
                    URL url = new URL(this.task.connectionFactory.config.url);
                    stream = new BufferedInputStream(url.openStream());
                    // The first chunk is read and not counted.
                    stream.read(bArr);
                    // Each pass ends the loop on end of stream (-1), the stopped flag, an
                    // interrupt, the active branch or the threshold. Otherwise the chunk size goes
                    // to recordBytes.
                    while (!Thread.currentThread().isInterrupted()) {
                        int read = stream.read(bArr);
                        if (read == -1 || this.task.stopped) {
                            break;
                        }
                        ThroughputTest throughputTest2 = this.task;
                        BaseThroughputTest.TaskType taskType = BaseThroughputTest.TaskType.DOWNLOAD;
                        // In this branch the worker cancels any earlier timer, schedules the
                        // test's timer task to run at once on a fresh Timer, and stops without
                        // counting this chunk.
                        if (throughputTest2.isActive(taskType)) {
                            this.task.resetState();
                            Timer timer = this.task.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            Timer timer2 = new Timer();
                            ThroughputTest throughputTest3 = this.task;
                            throughputTest3.timer = timer2;
                            try {
                                // Timer.schedule throws IllegalStateException if the task was
                                // already scheduled or cancelled. That case is ignored, and the
                                // worker still stops.
                                timer2.schedule(throughputTest3.timerTask, 0);
                            } catch (IllegalStateException unused) {
                            }
                            break;
                        }
                        ThroughputTest.recordBytes(this.task, read);
                        // The check runs after each counted chunk. The shared thresholdReached
                        // flag is read again after cleanup to decide whether to start the next
                        // task.
                        if (this.task.isComplete(taskType)) {
                            this.task.thresholdReached.set(true);
                            this.task.logEvent("DOWNLOAD_THRESHOLD_REACHED", attributeArr);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from connecting or reading go to the test's error handler, and
                    // the normal cleanup below still runs.
                    this.task.handleError(e);
                }
            } catch (Throwable th) {
                // Reached only by a Throwable that is not an Exception, or by a throw from
                // handleError. It repeats the cleanup and rethrows, skipping THREAD_FINISHED and
                // the restart.
                this.task.threadTracker.unregister(Thread.currentThread());
                Streams.closeQuietly(stream);
                if (createConnection != null) {
                    createConnection.disconnect();
                }
                this.task.onFinished();
                throw th;
            }
            this.task.threadTracker.unregister(Thread.currentThread());
            Streams.closeQuietly(stream);
            if (createConnection != null) {
                createConnection.disconnect();
            }
            this.task.onFinished();
            this.task.logEvent("THREAD_FINISHED", attributeArr);
            // Each worker that finds the flag set after its own cleanup calls startTask, so more
            // than one worker may call it.
            if (this.task.thresholdReached.get()) {
                this.task.startTask(BaseThroughputTest.TaskType.DOWNLOAD);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
