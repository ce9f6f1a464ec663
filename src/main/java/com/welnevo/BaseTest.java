package com.welnevo;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

/**
 * A measurement task. runTest first records the run (job id, task, input) and moves the state to
 * STARTED; subclasses then measure and tell reportListener.
 */
public abstract class BaseTest extends TestBase {
    public final TaskScheduler3 taskScheduler;
    public ReportListener reportListener;
    public long taskId;
    public String taskName = "";
    public TaskState state = TaskState.READY;

    private long jobId;
    private RunContext runContext;

    protected BaseTest(TaskScheduler3 taskScheduler) {
        this.taskScheduler = taskScheduler;
    }

    public abstract String getTaskName();

    /**
     * The id the result of this run is stored under; a run without one gets the start time.
     */
    public final long getJobId() {
        return jobId;
    }

    public final void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public final RunContext getRunContext() {
        return runContext;
    }

    /** Marks the run finished: the task it ran as and the state FINISHED. */
    public void finish(long jobId, String taskName) {
        this.taskId = jobId;
        this.taskName = taskName;
        this.state = TaskState.FINISHED;
    }

    public void runTest(long jobId, String taskName, String inputParams, boolean isOOP)
            throws IOException, InterruptedException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {
        if (this.jobId == 0L) {
            this.jobId = System.currentTimeMillis();
        }
        this.taskId = jobId;
        this.taskName = taskName;
        this.runContext = RunContext.fromInput(inputParams, jobId);
        this.state = TaskState.STARTED;
    }
}
