/*
 * Mode with code 1, shared through the INSTANCE built at class load.
 */
package app.db2;

public final class ModeOne extends Mode {
    public static final ModeOne INSTANCE;

    static {
        INSTANCE = new ModeOne();
    }

    public ModeOne() {
        super(1);
    }
}
