/*
 * Specializes DatagramChannelTask without adding state, passing every constructor argument
 * straight to the superclass.
 */
package com.welnevo;

import java.nio.channels.DatagramChannel;

public final class DatagramReceiver extends DatagramChannelTask {
    public DatagramReceiver(UdpSession session, DatagramChannel datagramChannel, UdpTestRunner.Listener listener, PacketHandler packetHandler, Clock2 clock2) {
        super(session, datagramChannel, listener, packetHandler, clock2);
    }

    /**
     * The task counts as open exactly while the inherited closed flag reads false.
     */
    @Override
    public final boolean isNotClosed() {
        return !closed.get();
    }
}
