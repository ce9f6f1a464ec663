package com.welnevo;

/**
 * Works out the next execution window of a schedule.
 */
public abstract class ScheduleStrategy {
    public final Clock clock;

    protected ScheduleStrategy(Clock clock) {
        this.clock = clock;
    }

    /**
     * The schedule for execution number executionCount, after the last execution at
     * lastExecutionTime (-1 when it never ran); its scheduleExecutionTime is when to run.
     */
    public abstract ScheduleSpec nextWindow(ScheduleSpec params, int executionCount, long lastExecutionTime);
}
