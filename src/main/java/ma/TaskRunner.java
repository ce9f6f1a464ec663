package ma;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's start-path work off the caller's thread, one task at a time. Delays are counted
 * on the main looper; the delayed task itself then runs on the executor.
 */
public final class TaskRunner {
    /** The executor all SDK start-path work runs on. */
    public static volatile Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TUSdkTaskRunner");
        thread.setUncaughtExceptionHandler(CrashHandler.getInstance());
        return thread;
    });

    private static Handler handler;

    private TaskRunner() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void submit(Runnable task) {
        executor.execute(task);
    }

    public static void post(Runnable task) {
        executor.execute(task);
    }

    public static void postDelayed(final Runnable task, long delayMillis) {
        handler().postDelayed(() -> executor.execute(task), delayMillis);
    }
}
