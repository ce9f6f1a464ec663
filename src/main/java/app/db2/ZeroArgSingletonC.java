/*
 * Shared instance; BaseSingleton ignores the 0 passed to its constructor.
 */
package app.db2;

public final class ZeroArgSingletonC extends BaseSingleton {
    public static final ZeroArgSingletonC INSTANCE = new ZeroArgSingletonC();

    public ZeroArgSingletonC() {
        super(0);
    }
}
