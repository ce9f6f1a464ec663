/*
 * Holds two int constants; because they are compile-time constants, uses of them are inlined.
 */
package app.res.ids;

public abstract class IdGroupOne {
    public static final int firstId = 2130968741;
    public static final int secondId = 2130968766;
}
