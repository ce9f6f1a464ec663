/*
 * Clock backed by System.currentTimeMillis, with one shared instance created lazily on the first
 * getInstance call and reused afterward.
 */
package clock.system;

public class SystemClock2 implements Clock {
    private static SystemClock2 instance;

    private SystemClock2() {
    }

    public static SystemClock2 getInstance() {
        if (instance == null) {
            instance = new SystemClock2();
        }

        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
