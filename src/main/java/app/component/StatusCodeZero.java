/*
 * Singleton LocationRequestPriority with value 0; the second constructor argument is ignored.
 */
package app.component;

public final class StatusCodeZero extends LocationRequestPriority {
    public static final StatusCodeZero INSTANCE = new StatusCodeZero();

    public StatusCodeZero() {
        super(0, 0);
    }
}
