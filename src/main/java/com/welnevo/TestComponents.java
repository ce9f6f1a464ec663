package com.welnevo;

import java.util.concurrent.ThreadFactory;

/**
 * What the connectivity tests share: their clock, the tracker of their request threads and the
 * factory of those threads.
 */
public final class TestComponents {
    public final Clock clock;
    public final ThreadGuard threadTracker;
    public final ThreadFactory threadFactory;

    public TestComponents(Clock clock, ThreadGuard threadTracker, ThreadFactory threadFactory) {
        this.clock = clock;
        this.threadTracker = threadTracker;
        this.threadFactory = threadFactory;
    }
}
