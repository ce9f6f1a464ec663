/*
 * Shared Mode singleton, constructed with the value 6.
 */
package app.db2;

public final class Size6Kind extends Mode {
    public static final Size6Kind INSTANCE = new Size6Kind();

    public Size6Kind() {
        super(6);
    }
}
