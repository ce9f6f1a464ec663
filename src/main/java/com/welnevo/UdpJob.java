package com.welnevo;

import java.nio.channels.DatagramChannel;

/**
 * A UDP job: sends its test's packets on the channel, telling the listener about each send.
 */
public abstract class UdpJob {
    public final UdpTestConfig config;
    public final DatagramChannel channel;
    public final byte[] payload;
    public final UdpTestRunner.Listener listener;
    public final JobDiagnostics diagnostics;
    public final Clock2 clock;
    public final long intervalMillis;

    protected UdpJob(UdpTestConfig config, DatagramChannel channel, byte[] payload, UdpTestRunner.Listener listener,
                     JobDiagnostics diagnostics, Clock2 clock) {
        this.config = config;
        this.channel = channel;
        this.payload = payload;
        this.listener = listener;
        this.diagnostics = diagnostics;
        this.clock = clock;
        this.intervalMillis = config.intervalMillis;
    }

    /** Starts the sends; completion is told once all are made. */
    public abstract void start(UdpJobCompletion completion);
}
