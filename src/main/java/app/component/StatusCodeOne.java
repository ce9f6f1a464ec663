/*
 * Singleton LocationRequestPriority with value 1; the second constructor argument is ignored.
 */
package app.component;

public final class StatusCodeOne extends LocationRequestPriority {
    public static final StatusCodeOne INSTANCE = new StatusCodeOne();

    public StatusCodeOne() {
        super(1, 0);
    }
}
