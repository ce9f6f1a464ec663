/*
 * Holds a single int constant; because it is a compile-time constant, uses of it are inlined.
 */
package app.res.ids;

public abstract class IdGroupTwo {
    public static final int id = 2131034119;
}
