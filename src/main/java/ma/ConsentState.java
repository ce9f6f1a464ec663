package ma;

/**
 * The user's collection consent as last recorded in this process.
 */
public final class ConsentState {
    public static volatile boolean consentGiven;

    private ConsentState() {
    }
}
