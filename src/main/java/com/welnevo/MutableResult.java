package com.welnevo;

import java.util.ArrayList;
import java.util.List;

/**
 * The figures of a throughput run while it runs; each step fills in its own.
 */
public final class MutableResult {
    public int status;
    public final long maxTestTimeMs;
    public final int downloadSize;
    public long reportingInterval;
    public String host;
    public String ipAddress;
    public int dnsLookupTime;
    public int connectTime;
    public int firstByteTime;
    public double speed;
    public long transferred;
    public String requestId;
    public String cdnPop;
    public String cacheStatus;
    public List<Long> throughputSamples;
    public List<Long> timingSamples;

    public MutableResult(int status, long maxTestTimeMs, int downloadSize) {
        this.status = status;
        this.maxTestTimeMs = maxTestTimeMs;
        this.downloadSize = downloadSize;
    }

    /** Each sample is {bytes read, ms since the start}; no samples leave both lists null. */
    public void applySamples(List<long[]> samples) {
        if (samples == null || samples.isEmpty()) {
            return;
        }
        throughputSamples = new ArrayList<>();
        timingSamples = new ArrayList<>();
        for (long[] sample : samples) {
            throughputSamples.add(sample[0]);
            timingSamples.add(sample[1]);
        }
    }
}
