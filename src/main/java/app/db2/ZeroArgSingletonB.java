/*
 * Shared instance; BaseSingleton ignores the 0 passed to its constructor.
 */
package app.db2;

public final class ZeroArgSingletonB extends BaseSingleton {
    public static final ZeroArgSingletonB INSTANCE = new ZeroArgSingletonB();

    public ZeroArgSingletonB() {
        super(0);
    }
}
