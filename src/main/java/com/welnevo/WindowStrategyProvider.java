/*
 * Chooses the schedule strategy for a spec by its scheduleType and returns one of three instances
 * injected at construction. The same instance serves every spec of a type, and any other type
 * throws NoWhenBranchMatchedException.
 */
package com.welnevo;

public final class WindowStrategyProvider {
    public final RollingWindowStrategy rollingWindowStrategy;
    public final FixedWindowStrategy fixedWindowStrategy;
    public final EventBasedStrategy eventBasedStrategy;

    public WindowStrategyProvider(RollingWindowStrategy rollingWindowStrategy, FixedWindowStrategy fixedWindowStrategy, EventBasedStrategy eventBasedStrategy) {
        this.rollingWindowStrategy = rollingWindowStrategy;
        this.fixedWindowStrategy = fixedWindowStrategy;
        this.eventBasedStrategy = eventBasedStrategy;
    }

    public final ScheduleStrategy strategyFor(ScheduleSpec scheduleSpec) {
        // A null scheduleType makes the enum switch throw NullPointerException before any case is
        // tried.
        switch (scheduleSpec.scheduleType) {
            case ROLLING_WINDOW: return this.rollingWindowStrategy;
            case FIXED_WINDOW: return this.fixedWindowStrategy;
            case EVENT_BASED: return this.eventBasedStrategy;
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
