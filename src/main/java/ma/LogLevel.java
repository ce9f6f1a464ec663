package ma;

/**
 * Log levels; low is the android.util.Log priority of the level.
 */
public enum LogLevel {
    DEBUG(3), INFO(4), WARNING(5), ERROR(6);

    public final int low;

    LogLevel(int low) {
        this.low = low;
    }
}
