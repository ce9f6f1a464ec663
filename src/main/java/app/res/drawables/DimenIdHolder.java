/*
 * Holds a single int constant; because it is a compile-time constant, uses of it are inlined.
 */
package app.res.drawables;

public abstract class DimenIdHolder {
    public static final int dimenId = 2131165365;
}
