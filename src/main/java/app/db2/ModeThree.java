/*
 * Mode with code 3, shared through the INSTANCE built at class load.
 */
package app.db2;

public final class ModeThree extends Mode {
    public static final ModeThree INSTANCE;

    static {
        INSTANCE = new ModeThree();
    }

    public ModeThree() {
        super(3);
    }
}
