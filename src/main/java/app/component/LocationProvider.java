/*
 * Abstract holder of one int value; the two-argument constructor ignores its second argument and
 * delegates.
 */
package app.component;

public abstract class LocationProvider {
    public final int value;

    public LocationProvider(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public LocationProvider(int i, int marker) {
        this(i);
    }
}
