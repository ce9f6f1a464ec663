package com.welnevo;

import java.util.List;

/**
 * The figures of one throughput run.
 */
public final class ThroughputResult {
    public final double speed;
    public final long transferred;
    public final String serverAddresses;
    public final long testDuration;
    public final int status;
    public final int dnsLookupTime;
    public final int connectTime;
    public final int firstByteTime;
    public final String requestId;
    public final String cdnPop;
    public final String cacheStatus;
    public final List<Long> throughputSamples;
    public final List<Long> timingSamples;

    public ThroughputResult(double speed, long transferred, String serverAddresses, long testDuration, int status,
                            int dnsLookupTime, int connectTime, int firstByteTime, String requestId, String cdnPop,
                            String cacheStatus, List<Long> throughputSamples, List<Long> timingSamples) {
        this.speed = speed;
        this.transferred = transferred;
        this.serverAddresses = serverAddresses;
        this.testDuration = testDuration;
        this.status = status;
        this.dnsLookupTime = dnsLookupTime;
        this.connectTime = connectTime;
        this.firstByteTime = firstByteTime;
        this.requestId = requestId;
        this.cdnPop = cdnPop;
        this.cacheStatus = cacheStatus;
        this.throughputSamples = throughputSamples;
        this.timingSamples = timingSamples;
    }

    /**
     * A result with only its duration and status, the other figures empty; the last argument is
     * the mask of the figures left at their defaults.
     */
    public ThroughputResult(long testDuration, int status, int defaults) {
        this(0.0d, 0L, null, testDuration, status, 0, 0, 0, null, null, null, null, null);
    }
}
