package com.welnevo;

/**
 * One UDP packet test as the remote config gives it: the packets to send to the remote port of
 * url, their size and rate, and how many echoes to expect.
 */
public final class PacketConfig {
    public final int echoFactor;
    public final int localPort;
    public final int numberPacketsToSend;
    public final int packetHeaderSizeBytes;
    public final int payloadLengthBytes;
    public final int remotePort;
    public final int targetSendRateKbps;
    public final String testName;
    public final String url;

    public PacketConfig(int echoFactor, int localPort, int numberPacketsToSend, int packetHeaderSizeBytes,
                        int payloadLengthBytes, int remotePort, int targetSendRateKbps, String testName, String url) {
        this.echoFactor = echoFactor;
        this.localPort = localPort;
        this.numberPacketsToSend = numberPacketsToSend;
        this.packetHeaderSizeBytes = packetHeaderSizeBytes;
        this.payloadLengthBytes = payloadLengthBytes;
        this.remotePort = remotePort;
        this.targetSendRateKbps = targetSendRateKbps;
        this.testName = testName;
        this.url = url;
    }
}
