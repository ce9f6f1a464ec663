/*
 * Runs each task at once on the calling thread, discarding a NullPointerException it throws; other
 * exceptions propagate.
 */
package com.welnevo;

import java.util.concurrent.Executor;

public final class SafeExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        try {
            runnable.run();
        } catch (NullPointerException e) {
            // Ignored.
        }
    }
}
