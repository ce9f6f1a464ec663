package ma;

/**
 * Starts a log or error message that callers extend with append.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
