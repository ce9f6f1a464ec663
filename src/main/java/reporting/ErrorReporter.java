package reporting;

import android.util.Log;

/** Where the elvatro SDK hands an error it catches instead of letting it reach its caller (AlarmScheduler). */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.w("elvatro", throwable);
    }
}
