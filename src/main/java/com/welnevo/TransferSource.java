package com.welnevo;

import android.net.TrafficStats;

/**
 * The device's byte counters (all apps, all networks), as the low-data check samples them.
 */
public class TransferSource {

    public long getReceivedBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    public long getSentBytes() {
        return TrafficStats.getTotalTxBytes();
    }
}
