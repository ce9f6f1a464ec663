package com.welnevo;

/**
 * One step of a hashCode for an int field (see HashUtil).
 */
public final class IntHashCombiner {
    private IntHashCombiner() {
    }

    public static int combine(int value, int result, int multiplier) {
        return (result + value) * multiplier;
    }
}
