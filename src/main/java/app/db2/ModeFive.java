/*
 * Mode with code 5, shared through the INSTANCE built at class load.
 */
package app.db2;

public final class ModeFive extends Mode {
    public static final ModeFive INSTANCE;

    static {
        INSTANCE = new ModeFive();
    }

    public ModeFive() {
        super(5);
    }
}
