package com.welnevo;

/**
 * The monotonic time source of the probes: readings in nanoseconds, meaningful only as
 * differences.
 */
public final class Clock2 {
    public static long nanoTime() {
        return System.nanoTime();
    }

    public static long now() {
        return System.nanoTime();
    }
}
