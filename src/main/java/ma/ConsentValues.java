package ma;

/**
 * Stored values of the collection consent setting.
 */
public enum ConsentValues {
    UNKNOWN(1), NOT_GIVEN(2), GIVEN(3);

    public final int code;

    ConsentValues(int code) {
        this.code = code;
    }

    /**
     * An unknown code gives UNKNOWN.
     */
    public static ConsentValues fromCode(int code) {
        for (ConsentValues value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
