package com.welnevo;

/**
 * One step of a hashCode: adds the long field's hash to the running result, then multiplies for
 * the next field.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(long value, int result, int multiplier) {
        return (result + Long.hashCode(value)) * multiplier;
    }
}
