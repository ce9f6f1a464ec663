/*
 * Holds start and end values fixed at construction, without checking their order.
 */
package com.welnevo;

public final class TimeRange {
    public final long end;
    public final long start;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
