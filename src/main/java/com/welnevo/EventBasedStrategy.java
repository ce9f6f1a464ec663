package com.welnevo;

public final class EventBasedStrategy extends ScheduleStrategy {

    public EventBasedStrategy(Clock clock) {
        super(clock);
    }

    /**
     * A triggered job may run now, but not sooner than the spacing delay after its last run.
     */
    @Override
    public final ScheduleSpec nextWindow(ScheduleSpec params, int executionCount, long lastExecutionTime) {
        long now = clock.currentTimeMillis();
        long execTime = lastExecutionTime < 0 ? now : Math.max(now, lastExecutionTime + params.spacingDelayMillis);
        return ScheduleSpec.copy(params, 0L, 0L, lastExecutionTime, execTime, executionCount, false, false, false, 7202);
    }
}
