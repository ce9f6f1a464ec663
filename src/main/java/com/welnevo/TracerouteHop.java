package com.welnevo;

/**
 * One node of a traceroute: the TTL it answered at, its address and how many probes it answered.
 */
public final class TracerouteHop {
    public final int hopNumber;
    public final String address;
    public final int packetCount;

    public TracerouteHop(int hopNumber, String address, int packetCount) {
        this.hopNumber = hopNumber;
        this.address = address;
        this.packetCount = packetCount;
    }

    public String getIpAddress() {
        return address;
    }
}
