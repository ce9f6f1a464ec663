package ma;

/**
 * Action names the SDK service listens to.
 */
public final class ConstantValues {
    public final String stopAction = "NAT_4";
    public final String stateAction = "NAT_6";
}
