package ma;

/**
 * Whether the host app is in the foreground.
 */
public enum AppStateValue {
    UNKNOWN(0), FOREGROUND(1), BACKGROUND(2);

    private final int value;

    AppStateValue(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
