package com.welnevo;

public final class RollingWindowStrategy extends ScheduleStrategy {

    public RollingWindowStrategy(Clock clock) {
        super(clock);
    }

    /**
     * The first run comes one initial delay after the schedule was added, each later one a period
     * after the previous run.
     */
    @Override
    public final ScheduleSpec nextWindow(ScheduleSpec params, int executionCount, long lastExecutionTime) {
        long execTime = executionCount == 0 || lastExecutionTime < 0
                ? params.timeAddedMillis + params.initialDelayMillis
                : lastExecutionTime + params.repeatPeriodMillis;
        return ScheduleSpec.copy(params, 0L, 0L, lastExecutionTime, execTime, executionCount, false, false, false, 7202);
    }
}
