/*
 * Offers a sign test on longs in which zero counts as non-negative.
 */
package scan;

public abstract class LongChecks {

    public static final boolean isNonNegative(long number) {
        return number >= 0L;
    }

}
