package com.welnevo;

/**
 * The ping part of an ICMP run while it runs: what was asked for, the target, and the figures read
 * from ping's output.
 */
public final class PingResult {
    public final Integer pingCount;
    public final Integer pingSizeBytes;
    public final Integer pingPeriodMs;
    public final String pingArguments;
    public String targetHost;
    public String targetAddress;
    public Integer status;
    public Double latencyMinMs;
    public Double latencyAvgMs;
    public Double latencyMaxMs;
    public Double packetsSent;
    public Double packetsLost;
    public Double packetLossPercentage;
    public Integer packetSize;

    public PingResult(Integer pingCount, Integer pingSizeBytes, Integer pingPeriodMs, String pingArguments) {
        this.pingCount = pingCount;
        this.pingSizeBytes = pingSizeBytes;
        this.pingPeriodMs = pingPeriodMs;
        this.pingArguments = pingArguments;
    }

    @Override
    public String toString() {
        return "PingResult(targetHost=" + targetHost + ", status=" + status + ")";
    }
}
