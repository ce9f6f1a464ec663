package com.welnevo;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;

import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The state of the running throughput measurement: the bytes read so far, the platform's byte
 * counter it started from, the samples taken every reporting interval and the speed it works out.
 */
public final class ThroughputMeter {
    /** The meter's failure value for a byte counter the platform does not give. */
    public static final long NO_BYTE_COUNT = -32768L;
    /** Counts this app's bytes. */
    public static final int METER_UID = 0;
    /** Counts the mobile network's bytes. */
    public static final int METER_MOBILE = 1;

    public static int bufferSize = 8192;
    public static volatile long reportingInterval;
    public static volatile long bytesRead;
    public static volatile double measuredSpeed;
    public static long startTimeNanos;
    public static final AtomicBoolean networkChanged = new AtomicBoolean(false);
    public static List<long[]> samples = new ArrayList<>();
    public static final Sampler monitor = new Sampler();

    /** The ICMP test's run: its ping process, whether it ended, and whether its time ran out. */
    public static volatile Process process;
    public static volatile boolean finished;
    public static volatile boolean timedOut;

    /** Posted with the ICMP test's timeout: marks the run timed out and ends its process. */
    public static final Runnable timeoutTask = () -> {
        timedOut = true;
        finished = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    };

    private static final Pattern HOP_ADDRESS = Pattern.compile("(?:[Ff]rom|bytes from)\\s+([^\\s:]+)");

    private ThroughputMeter() {
    }

    /**
     * Probes one traceroute hop: pings the target with the TTL and takes the address of the node
     * that answers (the one whose TTL ran out, or the target). No answer, or no ping, gives null.
     * The option, where set, asks for the node's internal address, which ping gives as it is.
     */
    public static TracerouteHop traceHop(String target, boolean ipv6, IcmpTestConfig config, int ttl, Boolean option) {
        String command = "/system/bin/ping" + (ipv6 ? "6" : "") + " -c " + config.getTracerouteTestCount() + " -t " + ttl
                + " -W " + Math.max(1, config.getTracerouteNodeTimeoutMs() / 1000) + " " + target;
        java.io.BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(command);
            reader = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream(), "UTF-8"));
            String address = null;
            int answers = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = HOP_ADDRESS.matcher(line);
                if (matcher.find()) {
                    address = matcher.group(1);
                    answers++;
                }
            }
            return address == null ? null : new TracerouteHop(ttl, address, answers);
        } catch (IOException e) {
            return null;
        } finally {
            NetUtil.closeQuietly(reader);
            Process running = process;
            if (running != null) {
                running.destroy();
            }
        }
    }

    /** Starts from nothing: no bytes, no speed, no samples, no network change. */
    public static synchronized void reset() {
        bytesRead = 0L;
        measuredSpeed = 0.0d;
        startTimeNanos = 0L;
        reportingInterval = 0L;
        networkChanged.set(false);
        samples = new ArrayList<>();
    }

    /** The app's own counter on Wi-Fi and other networks, the mobile counter on mobile data. */
    public static int getMeterKey(int networkType) {
        return networkType == android.net.ConnectivityManager.TYPE_MOBILE ? METER_MOBILE : METER_UID;
    }

    /**
     * The platform's received-bytes counter for the meter; NO_BYTE_COUNT where the platform gives
     * none.
     */
    public static long getByteCount(boolean received, int meterKey, int networkType) {
        long count;
        if (meterKey == METER_MOBILE) {
            count = received ? TrafficStats.getMobileRxBytes() : TrafficStats.getMobileTxBytes();
        } else {
            count = received ? TrafficStats.getUidRxBytes(android.os.Process.myUid()) : TrafficStats.getUidTxBytes(android.os.Process.myUid());
        }
        return count == TrafficStats.UNSUPPORTED ? NO_BYTE_COUNT : count;
    }

    /**
     * Works out the run's figures: the bytes moved and the speed in kbit/s over the read time;
     * the status becomes COMPLETED.
     */
    public static void computeResult(long startNanos, long endNanos, long byteCount, int meterKey, int networkType,
                                     long bytes, int maxTestTime, MutableResult result) {
        long elapsedNanos = endNanos - startNanos;
        double seconds = elapsedNanos / 1_000_000_000.0d;
        measuredSpeed = seconds > 0 ? (bytes * 8.0d / 1000.0d) / seconds : 0.0d;
        result.speed = measuredSpeed;
        result.transferred = bytes;
        result.status = ResultCode.COMPLETED.getCode();
    }

    public static void setActive(boolean active) {
        monitor.active = active;
    }

    /** Takes a sample of the bytes read every reporting interval on the reporter's thread. */
    public static void startMonitoring(Sampler sampler, ProgressReporter reporter) {
        synchronized (sampler) {
            stopMonitoring(sampler);
            sampler.active = true;
            sampler.thread = reporter.createThread("ThroughputSampler");
            sampler.thread.start();
            Handler handler = new Handler(sampler.thread.getLooper());
            long started = SystemClock.elapsedRealtime();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!sampler.active) {
                        return;
                    }
                    samples.add(new long[]{bytesRead, SystemClock.elapsedRealtime() - started});
                    handler.postDelayed(this, reportingInterval);
                }
            }, reportingInterval);
        }
    }

    public static void stopMonitoring(Sampler sampler) {
        synchronized (sampler) {
            sampler.active = false;
            if (sampler.thread != null) {
                sampler.thread.quit();
                sampler.thread = null;
            }
        }
    }

    /** The sampling thread of the running measurement. */
    public static final class Sampler {
        volatile boolean active;
        HandlerThread thread;
    }
}
