/*
 * Shared Mode singleton, constructed with the value 8.
 */
package app.db2;

public final class Size8Kind extends Mode {
    public static final Size8Kind INSTANCE = new Size8Kind();

    public Size8Kind() {
        super(8);
    }
}
