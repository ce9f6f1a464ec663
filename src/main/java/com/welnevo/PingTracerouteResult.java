package com.welnevo;

/**
 * The figures of one ICMP run: the ping asked for and its outcome, and the traceroute's.
 */
public final class PingTracerouteResult {
    public final Integer pingCount;
    public final Integer pingSizeBytes;
    public final Integer pingPeriodMs;
    public final String pingArguments;
    public final Integer status;
    /** "[host,address]" of the target. */
    public final String targetAddress;
    public final Double latencyMaxMs;
    public final Double latencyMinMs;
    public final Double latencyAvgMs;
    public final Integer packetsSent;
    public final Integer packetsLost;
    public final Double packetLossPercentage;
    public final Integer packetSize;
    public final Integer tracerouteStatus;
    public final String tracerouteHops;
    public final Integer tracerouteHopCount;
    public final Integer tracerouteNodeTimeoutMs;
    public final Integer traceroutePacketDelayMs;
    public final Integer tracerouteMaxHopCount;
    public final Integer traceroutePacketsPerHop;
    public final Integer tracerouteIpMaskHopCount;

    public PingTracerouteResult(Integer pingCount, Integer pingSizeBytes, Integer pingPeriodMs, String pingArguments, Integer status,
                                String targetAddress, Double latencyMaxMs, Double latencyMinMs, Double latencyAvgMs, Integer packetsSent,
                                Integer packetsLost, Double packetLossPercentage, Integer packetSize, Integer tracerouteStatus,
                                String tracerouteHops, Integer tracerouteHopCount, Integer tracerouteNodeTimeoutMs,
                                Integer traceroutePacketDelayMs, Integer tracerouteMaxHopCount, Integer traceroutePacketsPerHop,
                                Integer tracerouteIpMaskHopCount) {
        this.pingCount = pingCount;
        this.pingSizeBytes = pingSizeBytes;
        this.pingPeriodMs = pingPeriodMs;
        this.pingArguments = pingArguments;
        this.status = status;
        this.targetAddress = targetAddress;
        this.latencyMaxMs = latencyMaxMs;
        this.latencyMinMs = latencyMinMs;
        this.latencyAvgMs = latencyAvgMs;
        this.packetsSent = packetsSent;
        this.packetsLost = packetsLost;
        this.packetLossPercentage = packetLossPercentage;
        this.packetSize = packetSize;
        this.tracerouteStatus = tracerouteStatus;
        this.tracerouteHops = tracerouteHops;
        this.tracerouteHopCount = tracerouteHopCount;
        this.tracerouteNodeTimeoutMs = tracerouteNodeTimeoutMs;
        this.traceroutePacketDelayMs = traceroutePacketDelayMs;
        this.tracerouteMaxHopCount = tracerouteMaxHopCount;
        this.traceroutePacketsPerHop = traceroutePacketsPerHop;
        this.tracerouteIpMaskHopCount = tracerouteIpMaskHopCount;
    }

    /** An empty result, all figures absent; the argument is the mask of the figures left at their defaults. */
    public PingTracerouteResult(int defaults) {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public String toString() {
        return "PingTracerouteResult(status=" + status + ", targetAddress=" + targetAddress + ", tracerouteStatus=" + tracerouteStatus + ")";
    }
}
