/*
 * Adapts an UploadTask to java.util.TimerTask: each run calls runScheduled with the task type
 * fixed at construction.
 */
package com.welnevo;

import java.util.TimerTask;

public final class TimerTaskAdapter extends TimerTask {
    public final UploadTask scheduler;
    public final UploadTask.TaskType task;

    public TimerTaskAdapter(UploadTask uploadTask, UploadTask.TaskType taskType) {
        this.scheduler = uploadTask;
        this.task = taskType;
    }

    @Override
    public final void run() {
        this.scheduler.runScheduled(this.task);
    }
}
