package com.welnevo;

/**
 * Holds the download tests plus the network state, thread guard and progress reporter they are
 * built with.
 */
public final class ComponentHolder {

    public ThroughputDownloadTest primary;
    public ThroughputDownloadTest secondary;
    public final BandwidthResult source;
    public final ThreadGuard sink;
    public final ProgressReporter tracker;

    public ComponentHolder(BandwidthResult fetcher, ThreadGuard eventDispatcher, ProgressReporter progressTracker) {

        this.source = fetcher;
        this.sink = eventDispatcher;
        this.tracker = progressTracker;
    }

}
