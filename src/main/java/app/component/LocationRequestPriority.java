/*
 * Abstract base storing one int; the second constructor discards its extra argument.
 */
package app.component;

public abstract class LocationRequestPriority {
    public final int value;

    public LocationRequestPriority(int value) {
        this.value = value;
    }

    public LocationRequestPriority(int i, int marker) {
        this(i);
    }
}
