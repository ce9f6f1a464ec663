package app.config;

import java.util.concurrent.Executor;

/** Runs each task right away on the calling thread. */
public final class DirectExecutor implements Executor {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        // Any exception from the task reaches the caller of execute directly.
        runnable.run();
    }
}
