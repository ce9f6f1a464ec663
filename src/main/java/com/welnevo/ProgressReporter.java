package com.welnevo;

import android.os.HandlerThread;

/**
 * Makes the threads a running measurement reports its progress on.
 */
public class ProgressReporter {
    public HandlerThread createThread(String name) {
        return new HandlerThread(name);
    }
}
