package ma;

/**
 * Holds the action names shared by the SDK service and its senders.
 */
public final class Constants {
    public static final ConstantValues values = new ConstantValues();

    private Constants() {
    }
}
