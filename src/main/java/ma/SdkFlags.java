package ma;

/**
 * Process-wide state flags of the SDK start path.
 */
public final class SdkFlags {
    public static volatile boolean stateReceiverRegistered;
    public static volatile boolean networkReceiverRegistered;
    /** The deployment key was accepted for this device. */
    public static volatile boolean deploymentAccepted;
    /** The SDK core has been created. */
    public static volatile boolean enabled;
    /** The SDK core has finished its set-up and can collect. */
    public static volatile boolean ready;
    /** The core is collecting now. */
    public static volatile boolean running;

    private SdkFlags() {
    }
}
