/*
 * Holds a TextTarget and a ThreadFactory that are set once, plus a Thread and a
 * ScopedSourceAdapter that start out null.
 */
package com.welnevo;

import java.util.concurrent.ThreadFactory;

public final class ConnectionMonitor {

    public Thread thread;
    public final TextTarget config;
    public ScopedSourceAdapter state;
    public final ThreadFactory threadFactory;

    public ConnectionMonitor(TextTarget text, ThreadFactory threadFactory) {
        this.config = text;
        this.state = null;
        this.threadFactory = threadFactory;
    }
}
