package com.welnevo;

/**
 * One stored result of a task run (a row of job_results); data is the result's JSON.
 */
public final class JobResult {
    public final long id;
    public final long taskId;
    public final long timeInMillis;
    public final String taskName;
    public final String jobType;
    public final String data;

    public JobResult(long id, long taskId, long timeInMillis, String taskName, String jobType, String data) {
        this.id = id;
        this.taskId = taskId;
        this.timeInMillis = timeInMillis;
        this.taskName = taskName;
        this.jobType = jobType;
        this.data = data;
    }
}
