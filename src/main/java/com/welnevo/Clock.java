package com.welnevo;

import java.util.concurrent.TimeUnit;

/**
 * Time source of the tests. Micros come from the monotonic clock, so only their differences mean
 * anything.
 */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long currentTimeMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }
}
