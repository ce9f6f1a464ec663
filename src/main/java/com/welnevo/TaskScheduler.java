/*
 * Decides whether a scheduled task should have d() called for a given TaskId. runnableFor wraps
 * that decision in a Runnable bound to this scheduler. The stateHolder constructor argument is not
 * stored.
 */
package com.welnevo;

import android.os.Handler;

public final class TaskScheduler {

    public final Clock clock;
    public final ConfigStore2 configStore;
    public ScheduledTask task;
    public Handler handler;

    public TaskScheduler(Clock clock, ConfigStore2 configStore, NoOpHolder stateHolder) {
        this.clock = clock;
        this.configStore = configStore;
    }

    /**
     * Returns early only when taskId.c() and taskId.d(...) are both true. Otherwise it calls d()
     * on the current task, and does nothing when no task is set.
     */
    public static void runTask(TaskId taskId, TaskScheduler scheduler) {
        if (taskId.c()
                && taskId.d(scheduler.clock, scheduler.configStore.e().b)) {
            return;
        }
        if (scheduler.task != null) {
            scheduler.task.d();
        }
    }

    public final Runnable runnableFor(TaskId taskId) {
        return new Runnable() {
            @Override
            public void run() {
                runTask(taskId, TaskScheduler.this);
            }
        };
    }
}
