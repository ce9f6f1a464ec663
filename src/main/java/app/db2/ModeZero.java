/*
 * Mode with code 0, shared through the INSTANCE built at class load.
 */
package app.db2;

public final class ModeZero extends Mode {
    public static final ModeZero INSTANCE;

    static {
        INSTANCE = new ModeZero();
    }

    public ModeZero() {
        super(0);
    }
}
