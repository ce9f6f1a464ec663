/*
 * Computes the next run time for a fixed-window schedule. nextWindow places run i at timeAdded +
 * initialDelay + i × repeatPeriod and moves to later periods while that time is already past. It
 * then keeps the run at least min(spacingDelay, repeatPeriod) after j and returns a copy of
 * params.
 */
package com.welnevo;

import java.util.Objects;

public final class FixedWindowStrategy extends ScheduleStrategy {
    public final Clock clock;

    public FixedWindowStrategy(Clock clock) {
        super(clock);
        this.clock = clock;
    }

    @Override
    public final ScheduleSpec nextWindow(ScheduleSpec params, int i, long j) {
        Objects.toString(params);

        long start = params.timeAddedMillis;
        long delay = params.initialDelayMillis;
        // Example: added at 0, delay 1000, period 60000 and i = 2 gives 121000.
        long execTime = start + delay + i * params.repeatPeriodMillis;
        if (execTime < System.currentTimeMillis()) {
            long currentTime = System.currentTimeMillis();
            // Skip ahead to the first period that has not started yet.
            int period = i - 1;
            do {
                period += 1;
                execTime = params.timeAddedMillis + params.initialDelayMillis + period * params.repeatPeriodMillis;
            } while (execTime < System.currentTimeMillis());
        }

        // If j is 100000, execTime 121000 and the spacing 30000, diff is 21000, so execTime moves
        // to j + 30000 = 130000.
        long diff = execTime - j;
        long waitTime = params.spacingDelayMillis;
        long repeat = params.repeatPeriodMillis;
        if (waitTime >= repeat) {
            waitTime = repeat;
        }

        if (diff < waitTime) {
            execTime = execTime - diff + waitTime;
        }

        return ScheduleSpec.copy(params, 0L, 0L, j, execTime, i, false, false, false, 7487);
    }
}
