package com.welnevo;

/**
 * How a job's executions are placed in time.
 */
public enum ScheduleType {
    /** Each run one period after the previous run. */
    ROLLING_WINDOW,
    /** Runs on a fixed grid: added time + initial delay + n periods. */
    FIXED_WINDOW,
    /** Runs when its trigger fires, at most once per spacing delay. */
    EVENT_BASED
}
