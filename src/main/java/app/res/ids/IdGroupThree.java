/*
 * Holds three int constants; because they are compile-time constants, uses of them are inlined.
 */
package app.res.ids;

public abstract class IdGroupThree {
    public static final int firstTextId = 2131952365;
    public static final int secondTextId = 2131952366;
    public static final int thirdTextId = 2131952785;
}
