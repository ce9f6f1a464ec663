/*
 * Starts a single low-priority HandlerThread on demand and binds a Handler to its looper, sharing
 * both through static fields. startThread is synchronized, so concurrent callers start at most one
 * live thread, and it makes a new one if the previous thread has died.
 */
package com.welnevo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class BackgroundHandler extends Handler {
    public static volatile HandlerThread thread;
    public static BackgroundHandler instance;

    public BackgroundHandler(Looper looper) {
        super(looper);
    }

    public static synchronized void startThread(ProgressReporter progressReporter) {
        try {
            if (thread == null || !thread.isAlive()) {
                HandlerThread createThread = progressReporter.createThread("TUSdk_16");
                thread = createThread;
                // Priority 1 is Thread.MIN_PRIORITY.
                createThread.setPriority(1);
                thread.start();
                // getLooper blocks until the started thread has prepared its looper.
                instance = new BackgroundHandler(thread.getLooper());
            }
        } catch (InternalError | Exception | OutOfMemoryError ignored) {
        }
    }

}
