package core;

/**
 * The elvatro SDK's lookup of its hidden strings by key (app.columns.ColumnNames). The hidden values are not decoded
 * here: every lookup fails, so a caller that needs one fails through its own error path.
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getString(String key) {
        throw new UnsupportedOperationException("hidden string not available: " + key);
    }

    /** The hidden numbers (app/work/ElvatroDatabaseProvider's key sizes) are not decoded either. */
    public static int getInt(int key) {
        throw new UnsupportedOperationException("hidden value not available: " + key);
    }
}
