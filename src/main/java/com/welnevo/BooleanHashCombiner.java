package com.welnevo;

/**
 * One step of a hashCode for a boolean field (see HashUtil).
 */
public final class BooleanHashCombiner {
    private BooleanHashCombiner() {
    }

    public static int combine(boolean value, int result, int multiplier) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}
