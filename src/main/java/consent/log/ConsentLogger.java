/*
 * Gates CMP log output on an enabled flag and a numeric threshold, both static and shared by every
 * caller.
 */
package consent.log;

import android.util.Log;

public final class ConsentLogger {
    public static final ConsentLogger INSTANCE = new ConsentLogger();
    /**
     * Compared against each method's limit: at the default 5, logError (limit 6) still prints
     * while logDebug (limit 3) and logVerbose (limit 2) stay silent.
     */
    private static int logLevel = 5;
    private static boolean loggingEnabled = true;

    private ConsentLogger() {
    }

    public final void logDebug(String message) {
        if (loggingEnabled && logLevel <= 3) {
            Log.d("CMP", message);
        }

    }

    /**
     * Ignores logLevel and prints whenever logging is enabled.
     */
    public final void logChrome(String message) {
        if (loggingEnabled) {
            Log.d("CMP:CHROME", message);
        }

    }

    public final void logError(String message) {
        if (loggingEnabled && logLevel <= 6) {
            Log.e("CMP", message);
        }

    }

    public final void setLogLevel(int level) {
        logLevel = level;
    }

    public final void logVerbose(String message) {
        if (loggingEnabled && logLevel <= 2) {
            Log.v("CMP", message);
        }

    }
}
