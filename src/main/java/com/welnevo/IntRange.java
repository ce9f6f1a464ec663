/*
 * Immutable pair of int bounds; the constructor does not check that min is at most max.
 */
package com.welnevo;

public final class IntRange {
    public final int max;
    public final int min;

    public IntRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
