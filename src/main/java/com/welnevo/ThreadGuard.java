package com.welnevo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the threads running test requests, so a stopped test can interrupt them.
 */
public final class ThreadGuard {
    private final Set<Thread> threads = Collections.synchronizedSet(new HashSet<>());

    public void register(Thread thread) {
        threads.add(thread);
    }

    public void unregister(Thread thread) {
        threads.remove(thread);
    }

    public void interruptAll() {
        synchronized (threads) {
            for (Thread thread : threads) {
                thread.interrupt();
            }
        }
    }
}
