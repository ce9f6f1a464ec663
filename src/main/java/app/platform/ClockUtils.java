/*
 * Adapts a no-argument function into an ElapsedSource whose elapsed() calls that function on every
 * read.
 */
package app.platform;

import clock.ElapsedSource;
import kotlin.jvm.functions.Function0;

public abstract class ClockUtils {
    public static final ElapsedSource createClock(Function0 noArgFunction) {
        return new ElapsedSource() {
            @Override
            protected long elapsed() {
                // The function must return a Number; any other result type fails the cast with a
                // ClassCastException.
                return ((Number) noArgFunction.invoke()).longValue();
            }
        };
    }
}
