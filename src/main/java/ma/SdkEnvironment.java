package ma;

/**
 * Process-wide SDK environment: the action names and the service class name other SDKs of the
 * family run under.
 */
public final class SdkEnvironment {
    public static final EnvironmentSettings settings = new EnvironmentSettings();
    public static final String serviceClassName = "AnaSDKService";

    private SdkEnvironment() {
    }
}
