/*
 * Shared Mode singleton, constructed with the value 4.
 */
package app.db2;

public final class Size4Kind extends Mode {
    public static final Size4Kind INSTANCE = new Size4Kind();

    public Size4Kind() {
        super(4);
    }
}
