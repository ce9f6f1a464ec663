package com.welnevo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the echoes of a UDP test on its channel until closed, recording each in the session.
 */
public abstract class DatagramChannelTask implements Runnable {
    /** How long one receive waits before the closed flag is checked again. */
    private static final int POLL_MILLIS = 200;

    public final UdpSession session;
    public final DatagramChannel channel;
    public final UdpTestRunner.Listener listener;
    public final PacketHandler packetHandler;
    public final Clock2 clock;
    public final AtomicBoolean closed = new AtomicBoolean(false);

    protected DatagramChannelTask(UdpSession session, DatagramChannel channel, UdpTestRunner.Listener listener,
                                  PacketHandler packetHandler, Clock2 clock) {
        this.session = session;
        this.channel = channel;
        this.listener = listener;
        this.packetHandler = packetHandler;
        this.clock = clock;
    }

    public abstract boolean isNotClosed();

    public void close() {
        closed.set(true);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[65_535];
        java.net.DatagramPacket datagram = new java.net.DatagramPacket(buffer, buffer.length);
        try {
            channel.socket().setSoTimeout(POLL_MILLIS);
        } catch (IOException e) {
            listener.onError(e);
            return;
        }
        while (isNotClosed()) {
            try {
                datagram.setLength(buffer.length);
                channel.socket().receive(datagram);
                long now = Clock2.nanoTime();
                int sequence = packetHandler.sequenceOf(ByteBuffer.wrap(buffer, 0, datagram.getLength()));
                session.onReceived(sequence, now);
            } catch (SocketTimeoutException e) {
                // nothing arrived: look at the closed flag again
            } catch (IOException e) {
                if (isNotClosed()) {
                    listener.onError(e);
                }
                // a refused or broken channel gives no more echoes
                return;
            }
        }
    }
}
