/*
 * Expresses a value as a percentage of the width of a range.
 */
package app.platform;

public abstract class PercentUtils {
    public static final float percentOf(Number percentOf, Number number, Number number2) {
        // Only the width is used: value 25 with bounds 50 and 250 gives 25 / 200 * 100 = 12.5.
        // Equal bounds divide by zero and give Infinity or NaN.
        return (float) ((percentOf.doubleValue() / (number2.doubleValue() - number.doubleValue())) * 100);
    }

    public static final int roundedPercentOf(Number roundedPercentOf, Number zero, Number max) {
        // Math.round on a float turns 12.5 into 13, Infinity into Integer.MAX_VALUE and NaN into
        // 0.
        return Math.round(percentOf(roundedPercentOf, zero, max));
    }

    public static int roundedPercentOf$default(Number number, Number number2, Number number3, int mask, Object obj) {
        // Bit 1 of the mask marks the lower bound as omitted and sets it to 0.
        if ((mask & 1) != 0) {
            number2 = 0;
        }
        return roundedPercentOf(number, number2, number3);
    }
}
