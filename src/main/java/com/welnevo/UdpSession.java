package com.welnevo;

/**
 * The sends and echoes of one UDP test by sequence number: when each packet went out and when its
 * echo came back (nanoTime readings, 0 for none).
 */
public final class UdpSession {
    public final long[] sentNanos;
    public final long[] receivedNanos;
    private int received;

    public UdpSession(int packetCount) {
        sentNanos = new long[packetCount];
        receivedNanos = new long[packetCount];
    }

    public synchronized void onSent(int sequence, long nanos) {
        if (sequence >= 0 && sequence < sentNanos.length) {
            sentNanos[sequence] = nanos;
        }
    }

    /** The first echo of a packet counts; duplicates and unknown sequences do not. */
    public synchronized void onReceived(int sequence, long nanos) {
        if (sequence >= 0 && sequence < receivedNanos.length && receivedNanos[sequence] == 0) {
            receivedNanos[sequence] = nanos;
            received++;
            notifyAll();
        }
    }

    public synchronized int receivedCount() {
        return received;
    }

    /** Waits until sentCount echoes are in or the time is up. */
    public synchronized void awaitEchoes(int sentCount, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long left;
        while (received < sentCount && (left = deadline - System.currentTimeMillis()) > 0) {
            wait(left);
        }
    }
}
