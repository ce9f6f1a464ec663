package ma;

import android.util.Log;

/**
 * Uncaught-exception handler for the SDK's own threads: an error there is logged and ends only
 * that thread, never the host app.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.w("TUSdk", "Uncaught in " + thread.getName(), throwable);
    }
}
