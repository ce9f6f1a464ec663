package com.welnevo;

import java.util.concurrent.ThreadFactory;

/**
 * What the connectivity tests share: their clock, the tracker of their request threads, the
 * factory of those threads and the maker of their progress threads.
 */
public final class TestComponents {
    public final Clock clock;
    public final ThreadGuard threadTracker;
    public final ThreadFactory threadFactory;
    public final ProgressReporter progressReporter;

    public TestComponents(Clock clock, ThreadGuard threadTracker, ThreadFactory threadFactory) {
        this.clock = clock;
        this.threadTracker = threadTracker;
        this.threadFactory = threadFactory;
        this.progressReporter = new ProgressReporter();
    }
}
