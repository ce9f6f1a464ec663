package durations;

/**
 * Shared instance carrying value 2, stored by Duration.value.
 */
public final class LongDuration extends Duration {
    public static final LongDuration INSTANCE = new LongDuration();

    public LongDuration() {
        super(2);
    }
}
