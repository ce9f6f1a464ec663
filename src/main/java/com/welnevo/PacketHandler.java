package com.welnevo;

import java.nio.ByteBuffer;

/**
 * Reads an echoed probe packet: its sequence number follows the test's header; a packet without
 * the header is not one of the test's.
 */
public final class PacketHandler {
    public final byte[] header;

    public PacketHandler(byte[] header) {
        this.header = header;
    }

    /** The sequence number of the echoed packet, or -1 when it is not one of the test's packets. */
    public int sequenceOf(ByteBuffer packet) {
        if (packet.remaining() < header.length + UdpPacket.FIXED_FIELDS_SIZE) {
            return -1;
        }
        for (byte b : header) {
            if (packet.get() != b) {
                return -1;
            }
        }
        return packet.getShort() & 0xFFFF;
    }
}
