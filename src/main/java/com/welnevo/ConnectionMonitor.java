/*
 * Bundles a fixed configuration and thread factory with a thread and state that stay unset at
 * construction and can be assigned later.
 */
package com.welnevo;

import java.util.concurrent.ThreadFactory;

public final class ConnectionMonitor {

    public Thread thread;
    public final NetworkInfo2 config;
    public ScopedSourceAdapter state;
    public final ThreadFactory threadFactory;

    public ConnectionMonitor(NetworkInfo2 text, ThreadFactory threadFactory) {
        this.config = text;
        this.state = null;
        this.threadFactory = threadFactory;
    }
}
