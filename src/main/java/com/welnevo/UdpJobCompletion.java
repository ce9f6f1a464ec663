package com.welnevo;

import java.util.ArrayList;

/**
 * Told once a UDP job has made all its sends, with the packets that went out.
 */
public interface UdpJobCompletion {
    void onComplete(ArrayList sentPackets);
}
