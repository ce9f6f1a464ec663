/*
 * Holds a single int constant; because it is a compile-time constant, uses of it are inlined.
 */
package app.res.drawables;

public abstract class DrawableIdHolder {
    public static final int drawableId= 2130969089;
}
