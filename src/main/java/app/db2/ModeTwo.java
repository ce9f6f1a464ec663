/*
 * Mode with code 2, shared through the INSTANCE built at class load.
 */
package app.db2;

public final class ModeTwo extends Mode {
    public static final ModeTwo INSTANCE;

    static {
        INSTANCE = new ModeTwo();
    }

    public ModeTwo() {
        super(2);
    }
}
