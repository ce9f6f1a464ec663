/*
 * Shared instance; BaseSingleton ignores the 0 passed to its constructor.
 */
package app.db2;

public final class ZeroArgSingletonA extends BaseSingleton {
    public static final ZeroArgSingletonA INSTANCE = new ZeroArgSingletonA();

    public ZeroArgSingletonA() {
        super(0);
    }
}
