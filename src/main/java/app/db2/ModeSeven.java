/*
 * Mode with code 7, shared through the INSTANCE built at class load.
 */
package app.db2;

public final class ModeSeven extends Mode {
    public static final ModeSeven INSTANCE;

    static {
        INSTANCE = new ModeSeven();
    }

    public ModeSeven() {
        super(7);
    }
}
