package durations;

/**
 * Shared instance carrying value 1, stored by Duration.value.
 */
public final class MediumDuration extends Duration {
    public static final MediumDuration INSTANCE = new MediumDuration();

    public MediumDuration() {
        super(1);
    }
}
