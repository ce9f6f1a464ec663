/*
 * Immutable scheduling values for a job: type, timing, repeat settings, execution counters and
 * flags. Instances come from three places. The full constructor stores its arguments as given. The
 * shorter constructor swaps selected arguments for defaults according to bits in defaultFlag. copy
 * rebuilds a spec, keeping selected fields of the source under the same bit positions. equals and
 * hashCode cover all thirteen fields, and isImmediate classifies short repeating schedules.
 */
package com.welnevo;

/**
 * Information used during scheduling a Job
 */
public final class ScheduleSpec {


    /**
     * Flag 2019 sets bits 1, 2, 32, 64, 128, 256, 512 and 1024, so EMPTY has type FIXED_WINDOW, -1
     * for all four times, 0 for both delays, the period, repeat count and execution count, and
     * every boolean false; bits 2, 32 and 1024 change nothing in that constructor.
     */
    public static final ScheduleSpec EMPTY = new ScheduleSpec(null, 0L, 0L, 0, 0L, 0L, 0L, 0, false, false, 2019);
    /**
     * Flag 6143 sets every bit from 1 to 1024 plus 4096 but not 2048, so copy keeps each of
     * EMPTY's replaceable fields except manualExecution, which takes the passed true; DEFAULT
     * differs from EMPTY only there. It must stay below EMPTY, since static fields initialize in
     * textual order.
     */
    public static final ScheduleSpec DEFAULT = copy(EMPTY,0,0,0,0,0,false,true,false,6143);
    /**
     * The type of Job scheduling that applies
     */
    final public ScheduleType scheduleType;

    /**
     * The time the JobSchedule was added
     */
    final public long timeAddedMillis;

    /**
     * The delay before the first execution
     */
    final public long initialDelayMillis;

    /**
     * The period between repeats
     */
    final public long repeatPeriodMillis;

    /**
     * The number of times the JobSchedule repeats
     */
    final public int repeatCount;

    /**
     * The time that the JobSchedule started executing
     */
    final public long startingExecutionTime;

    /**
     * The time of the last successful execution
     */
    final public long lastSuccessfulExecutionTime;
    /**
     * Has no default of its own here; the shorter constructor sets it to -1 when bit 128 is set.
     */
    public final long scheduleExecutionTime;

    /**
     * The spacing delay between executions
     */
    final public long spacingDelayMillis;

    /**
     * The number of executions of this task that have occurred.
     */
    final public int currentExecutionCount;

    /**
     * Whether the job is rescheduled for triggers
     */
    final public boolean rescheduleForTriggers;

    /**
     * Whether the job is run on manual execution
     */
    final public boolean manualExecution;

    /**
     * If the job requires consent or not in order to be run
     */
    final public boolean consentRequired;

    /**
     * Stores every argument with no checks; a null scheduleType is accepted here but makes
     * hashCode throw NullPointerException.
     */
    public ScheduleSpec(final ScheduleType scheduleType,
                        final long timeAddedMillis,
                        final long initialDelayMillis,
                        final long repeatPeriodMillis,
                        final int repeatCount,
                        final long startingExecutionTime,
                        final long lastSuccessfulExecutionTime,
                        final long scheduleExecutionTime,
                        final long spacingDelayMillis,
                        final int currentExecutionCount,
                        final boolean rescheduleForTriggers,
                        final boolean manualExecution,
                        final boolean consentRequired) {
        this.scheduleType = scheduleType;
        this.timeAddedMillis = timeAddedMillis;
        this.initialDelayMillis = initialDelayMillis;
        this.repeatPeriodMillis = repeatPeriodMillis;
        this.repeatCount = repeatCount;
        this.startingExecutionTime = startingExecutionTime;
        this.lastSuccessfulExecutionTime = lastSuccessfulExecutionTime;
        this.scheduleExecutionTime = scheduleExecutionTime;
        this.spacingDelayMillis = spacingDelayMillis;
        this.currentExecutionCount = currentExecutionCount;
        this.rescheduleForTriggers = rescheduleForTriggers;
        this.manualExecution = manualExecution;
        this.consentRequired = consentRequired;
    }

    public static ScheduleSpec copy(final ScheduleSpec spec,
                                    final long timeAddedMillis,
                                    final long startingExecutionTime,
                                    final long lastSuccessfulExecutionTime,
                                    final long scheduleExecutionTime,
                                    final int currentExecutionCount,
                                    final boolean rescheduleForTriggers,
                                    final boolean manualExecution,
                                    final boolean consentRequired,
                                    final int defaultFlag
    ) {
        // Only the two start times, last success, schedule time, count and the three booleans can
        // be replaced; type, initial delay, repeat period, repeat count and spacing always come
        // from spec. A set bit keeps spec's value, so flag 0 takes every passed value and flag 64
        // keeps only lastSuccessfulExecutionTime.
        return new ScheduleSpec(
                spec.scheduleType,
                (defaultFlag & 2) != 0 ? spec.timeAddedMillis : timeAddedMillis,
                spec.initialDelayMillis,
                spec.repeatPeriodMillis,
                spec.repeatCount,
                (defaultFlag & 32) != 0 ? spec.startingExecutionTime : startingExecutionTime,
                (defaultFlag & 64) != 0 ? spec.lastSuccessfulExecutionTime : lastSuccessfulExecutionTime,
                (defaultFlag & 128) != 0 ? spec.scheduleExecutionTime : scheduleExecutionTime,
                spec.spacingDelayMillis,
                (defaultFlag & 512) != 0 ? spec.currentExecutionCount : currentExecutionCount,
                (defaultFlag & 1024) != 0 ? spec.rescheduleForTriggers : rescheduleForTriggers,
                (defaultFlag & 2048) != 0 ? spec.manualExecution : manualExecution,
                (defaultFlag & 4096) != 0 ? spec.consentRequired : consentRequired
        );
    }

    public final boolean isImmediate() {
        // Define immediate as any scheduling less than this amount in millis
        // Short initial delay, short repeat period and a repeat count of -1
        final long maxExecutionLagTimeInMillis = 30 * 1_000;
        // With a 30000 ms limit, delay 0, period 10000 and count -1 give true, while the same spec
        // with count 0, as in EMPTY, gives false.
        return initialDelayMillis < maxExecutionLagTimeInMillis
                && repeatPeriodMillis < maxExecutionLagTimeInMillis
                && repeatCount == -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduleSpec)) {
            return false;
        }

        ScheduleSpec that = (ScheduleSpec) other;
        // scheduleType is compared by reference, which matches equals for enum constants.
        if (this.scheduleType != that.scheduleType) {
            return false;
        }

        if (this.timeAddedMillis != that.timeAddedMillis) {
            return false;
        }

        if (this.initialDelayMillis != that.initialDelayMillis) {
            return false;
        }
        if (this.repeatPeriodMillis != that.repeatPeriodMillis) {
            return false;
        }
        if (this.repeatCount != that.repeatCount) {
            return false;
        }

        if (this.startingExecutionTime != that.startingExecutionTime) {
            return false;
        }

        if (this.lastSuccessfulExecutionTime != that.lastSuccessfulExecutionTime) {
            return false;
        }

        if (this.scheduleExecutionTime != that.scheduleExecutionTime) {
            return false;
        }

        if (this.spacingDelayMillis != that.spacingDelayMillis) {
            return false;
        }

        if (this.currentExecutionCount != that.currentExecutionCount) {
            return false;
        }

        if (this.rescheduleForTriggers != that.rescheduleForTriggers) {
            return false;
        }

        if (this.manualExecution != that.manualExecution) {
            return false;
        }

        if (consentRequired != that.consentRequired) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Calls scheduleType.hashCode() directly, so a spec with a null type cannot be hashed.
        int result = scheduleType.hashCode() * 31;

        result = HashUtil.combine(timeAddedMillis, result, 31);

        result = HashUtil.combine(initialDelayMillis, result, 31);

        result = HashUtil.combine(repeatPeriodMillis, result, 31);

        result = IntHashCombiner.combine(repeatCount, result, 31);

        result = HashUtil.combine(startingExecutionTime, result, 31);

        result = HashUtil.combine(lastSuccessfulExecutionTime, result, 31);

        result = HashUtil.combine(scheduleExecutionTime, result, 31);

        result = HashUtil.combine(spacingDelayMillis, result, 31);

        result = IntHashCombiner.combine(currentExecutionCount, result, 31);

        result = BooleanHashCombiner.combine(rescheduleForTriggers, result, 31);

        result = BooleanHashCombiner.combine(manualExecution, result, 31);

        // The last field is added without a further multiply, unlike the earlier combine steps.
        result = Boolean.hashCode(consentRequired) + result;

        return result;
    }

    @Override
    public final String toString() {
        // Labels use the InMillis spellings rather than the field names.
        return "Schedule(" +
                "scheduleType=" + scheduleType +
                ", timeAddedInMillis=" + timeAddedMillis +
                ", initialDelayInMillis=" + initialDelayMillis +
                ", repeatPeriodInMillis=" + repeatPeriodMillis +
                ", repeatCount=" + repeatCount +
                ", startingExecutionTime=" + startingExecutionTime +
                ", lastSuccessfulExecutionTime=" + lastSuccessfulExecutionTime +
                ", scheduleExecutionTime=" + scheduleExecutionTime +
                ", spacingDelayInMillis=" + spacingDelayMillis +
                ", currentExecutionCount=" + currentExecutionCount +

                ", rescheduleForTriggers=" + rescheduleForTriggers +
                ", manualExecution=" + manualExecution +
                ", consentRequired=" + consentRequired +
                ')';

    }

    public ScheduleSpec(ScheduleType scheduleType,
                        long initialDelay,
                        long repeatPeriod,
                        int repeatCount,
                        long lastSuccessfulExecutionTime,
                        long scheduleExecutionTime,
                        long spacingDelayMillis,
                        int currentExecutionCount,
                        boolean manualExecution,
                        boolean consentRequired,
                        int defaultFlag) {
        // A set bit replaces the argument with a default: bit 1 gives FIXED_WINDOW, bits 4, 8, 16,
        // 256 and 512 give 0, bits 64 and 128 give -1, bit 2048 gives false and bit 4096 gives
        // true. Both the time added and the starting time are always -1, and rescheduleForTriggers
        // is always false, whatever the flag.
        this(
                (defaultFlag & 1) != 0 ? ScheduleType.FIXED_WINDOW : scheduleType,
                -1,
                (defaultFlag & 4) != 0 ? 0 : initialDelay,
                (defaultFlag & 8) != 0 ? 0 : repeatPeriod,
                (defaultFlag & 16) != 0 ? 0 : repeatCount,
                -1,
                (defaultFlag & 64) != 0 ? -1 : lastSuccessfulExecutionTime,
                (defaultFlag & 128) != 0 ? -1 : scheduleExecutionTime,
                (defaultFlag & 256) != 0 ? 0 : spacingDelayMillis,
                (defaultFlag & 512) != 0 ? 0 : currentExecutionCount,
                false,
                (defaultFlag & 2048) != 0 ? false : manualExecution,
                (defaultFlag & 4096) != 0 ? true : consentRequired
        );
    }
}
