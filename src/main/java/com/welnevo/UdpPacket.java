package com.welnevo;

import java.util.Random;

/**
 * One UDP probe packet: the test's header, its sequence number and flags, when it was sent, and
 * the test's marker; the rest of the packet is random padding.
 */
public final class UdpPacket {
    public static final Random RANDOM = new Random();

    /** Sequence (2), flags (2), elapsed micros (8), wall-clock nanos (8), marker (1). */
    public static final int FIXED_FIELDS_SIZE = 21;

    public final int size;
    public byte[] header = new byte[0];
    public int sequence;
    public int flags;
    public long elapsedMicros;
    public long wallTimeNanos;
    public int marker;

    public UdpPacket(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "UdpPacket(sequence=" + sequence + ", size=" + size + ", elapsedMicros=" + elapsedMicros + ")";
    }
}
