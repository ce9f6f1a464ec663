package durations;

/**
 * Shared instance carrying value 0, stored by Duration.value.
 */
public final class ShortDuration extends Duration {
    public static final ShortDuration INSTANCE = new ShortDuration();

    public ShortDuration() {
        super(0);
    }
}
