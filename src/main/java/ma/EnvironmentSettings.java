package ma;

/**
 * Names of the SDK's broadcast actions and extras, read by the start path.
 */
public final class EnvironmentSettings {
    public final String stateAction = "NAT_6";
    public final String stateExtra = "NAT_7";
    public final String stopAction = "NAT_4";
}
