/*
 * Singleton LocationRequestPriority with value 2; the second constructor argument is ignored.
 */
package app.component;

public final class StatusCodeTwo extends LocationRequestPriority {
    public static final StatusCodeTwo INSTANCE = new StatusCodeTwo();

    public StatusCodeTwo() {
        super(2, 0);
    }
}
