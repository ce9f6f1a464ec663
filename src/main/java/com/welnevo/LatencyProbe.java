/*
 * Measures connection latency to configured targets in repeated rounds. Each ProbeRunnable takes
 * up to probeCount samples for its target. An https target is timed as a raw TCP connect, and any
 * other target as an HTTP HEAD connect. One value is appended per attempt, with a pause of
 * intervalMillis after each. A round that completes every sample without being stopped calls
 * scheduleNext, which counts down the shared remaining counter and, at zero, restarts the cycle
 * with a ProbeTask on a fresh Timer.
 */
package com.welnevo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.IllegalBlockingModeException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LatencyProbe extends BaseProbe {
    public final Clock2 clock;
    public final ThreadFactory threadFactory;
    public final ThreadGuard threadTracker;
    public final int probeCount;
    public final long intervalMillis;
    /**
     * Applied as the connect timeout in createConnection; the socket path in run does not use it.
     */
    public final int timeoutMillis;
    public final ArrayList results;
    public final AtomicBoolean started;
    public final ArrayList tasks;
    public int count;
    /**
     * scheduleNext starts the next round only while this is non-null, and replaces it with a new
     * Timer each time.
     */
    public Timer timer;
    public LatencyProbe(
            long intervalMs,
            int durationMs,
            ProbeConfig config,
            Clock2 clock,
            ThreadGuard threadTracker,
            ThreadFactory threadFactory
    ) {
        super(intervalMs, durationMs, config);
        this.tasks = new ArrayList();
        this.started = new AtomicBoolean(false);
        this.results = config.results;
        this.probeCount = config.probeCount;
        this.intervalMillis = config.intervalMillis;
        this.timeoutMillis = config.timeoutMillis;
        this.clock = clock;
        this.threadTracker = threadTracker;
        this.threadFactory = threadFactory;
    }

    /**
     * An explicit port wins; otherwise https gives 443 and every other protocol 80, e.g. an https
     * URL without a port gives 443, one with :8080 gives 8080.
     */
    public static int portOf(URL url) {
        int ulport = url.getPort();
        if (ulport != -1) {
            return ulport;
        }
        if (url.getProtocol().equals("https")) return 443;
        else return 80;
    }

    /**
     * Called once per completed runnable; remaining is a shared countdown, so with remaining at 3
     * only the third call cancels the old Timer and schedules a ProbeTask with zero delay on a new
     * one.
     */
    public static void scheduleNext(LatencyProbe probe) {
        probe.remaining--;
        if (probe.remaining == 0) {
            Timer oldTimer = probe.timer;
            if (oldTimer != null) {
                oldTimer.cancel();
                Timer newTimer = new Timer();
                probe.timer = newTimer;
                try {
                    newTimer.schedule(new ProbeTask(probe), 0);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Builds a HEAD request with Connection: close and redirects disabled, so only the target host
     * is contacted; the read timeout is fixed at 1000 ms.
     */
    public final HttpURLConnection createConnection(String urlTarget) throws IOException {
        URL obj = new URL(urlTarget);
        HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
        conn.setRequestProperty("User-Agent", "Android Application:");
        conn.setRequestMethod("HEAD");
        conn.setRequestProperty("Connection", "close");
        conn.setConnectTimeout(timeoutMillis);
        conn.setReadTimeout(1000);
        conn.setInstanceFollowRedirects(false);
        return conn;
    }

    public final class ProbeRunnable implements Runnable {
        public final LatencyReport.ProbeResult probeResult;
        public ProbeRunnable(LatencyReport.ProbeResult result) {
            this.probeResult = result;
        }

        @Override
        public void run() {
            // The same attributes array, carrying the thread name, is reused for the finish event.
            String threadName = Thread.currentThread().getName();
            EventRecord.Attribute attribute1 = new EventRecord.Attribute("THREAD_NAME", threadName);
            EventRecord.Attribute[] attributes = new EventRecord.Attribute[]{attribute1};
            emitEvent("THREAD_STARTED", attributes);

            int i = 0;
            while (true) {
                // Each pass takes one sample; the loop ends on interrupt, when stopped is set, or
                // after probeCount samples.
                if (!Thread.currentThread().isInterrupted() && !stopped && i < probeCount) {
                    // perform probe
                    String urlStr = this.probeResult.target.url;
                    // url stays null after a parse error; the else branch then fails again in
                    // createConnection and reports that error as well.
                    URL url = null;
                    try {
                        url = new URL(urlStr);
                    } catch (MalformedURLException e) {
                        reportError(e);
                    } catch (Exception e) {
                        reportError(e);
                    }

                    // -1 marks a failed sample and is kept whenever timing does not complete.
                    long nanos = -1;
                    // https is timed as a plain TCP connect to host and port, without TLS or a
                    // request; a null url and every other protocol take the HTTP branch.
                    if (url != null && url.getProtocol().equals("https")) {
                        Socket socket = new Socket();
                        try {
                            // enter and exit bracket the blocking work; exit sits in finally so it
                            // runs on every path.
                            threadTracker.enter(Thread.currentThread());

                            URL httpsUrl = new URL(urlStr);
                            // getClass dereferences clock, so a null clock throws here; the
                            // timestamp itself comes from the static Clock2.now.
                            clock.getClass();
                            long startTime = Clock2.now();
                            socket.connect(new InetSocketAddress(httpsUrl.getHost(), portOf(httpsUrl)));
                            clock.getClass();
                            long endTime = Clock2.now();
                            nanos = (endTime - startTime);
                        } catch (MalformedURLException e) {
                            reportError(e);
                        } catch (UnknownHostException e) {
                            reportError(e);
                        } catch (IllegalBlockingModeException e) {
                            reportError(e);
                        } catch (SecurityException e) {
                            reportError(e);
                        } catch (IOException e) {
                            reportError(e);
                        } catch (IllegalArgumentException e) {
                            reportError(e);
                        } catch (Exception e) {
                            reportError(e);
                        } finally {
                            threadTracker.exit(Thread.currentThread());
                            try {
                                socket.close();
                            } catch (IOException e) {
                                // ignore
                            }
                        }

                    } else {
                        HttpURLConnection connection = null;
                        try {
                            threadTracker.enter(Thread.currentThread());
                            connection = createConnection(urlStr);

                            // time the connection setup
                            clock.getClass();
                            long startTime = Clock2.now();
                            connection.connect();
                            clock.getClass();
                            long endTime = Clock2.now();
                            // Only a response code other than -1 keeps the measured span;
                            // otherwise the -1 marker remains.
                            int status = connection.getResponseCode();
                            if (status != -1) {
                                nanos = (endTime - startTime);
                            }
                        } catch (IOException e) {
                            reportError(e);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            reportError(e);
                        } catch (IllegalArgumentException e) {
                            reportError(e);
                        } catch (IllegalStateException e) {
                            reportError(e);
                        } catch (Exception e) {
                            reportError(e);
                        } finally {
                            threadTracker.exit(Thread.currentThread());
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }
                    // The span is divided by 1,000,000, so 25,000,000 becomes 25.0, while the -1
                    // marker becomes -0.000001, a negative value for a failed sample.
                    float millis = nanos / 1000000.0f;
                    LatencyReport.ProbeResult currentResult = this.probeResult;
                    String label = currentResult.target.label;
                    // Exactly one value is appended per attempt, whether it succeeded or failed.
                    currentResult.values.add(millis);

                    i++;
                    advance();
                    // The pause also follows the last sample of a round.
                    ThreadPause.sleep(intervalMillis);
                    continue;
                }

                // Follow-up scheduling happens only after all probeCount samples; an interrupt or
                // stop ends the round without it.
                if (i == probeCount && !stopped) {
                    scheduleNext(LatencyProbe.this);
                }

                emitEvent("THREAD_FINISHED", attributes);
                markFinished(BaseProbe.ProbeType.LATENCY);
                return;
            }
        }
    }
}
