package durations;

/**
 * Base for the fixed durations of a mute row; value is what gets written to pinch (AccessConverter.choose reads it back
 * by that index).
 */
public abstract class Duration {
    public final int value;

    public Duration(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
