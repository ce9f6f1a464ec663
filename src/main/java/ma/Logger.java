package ma;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /**
     * Writes message (any object, usually a MessageBuilder text) at the given priority under tag,
     * with the cause's stack trace.
     */
    public static void log(Throwable error, Object message, int priority, String tag, Throwable cause) {
        String text = String.valueOf(message) + (error != null ? error.getMessage() : "");
        Log.println(priority, tag, cause != null ? text + '\n' + Log.getStackTraceString(cause) : text);
    }
}
