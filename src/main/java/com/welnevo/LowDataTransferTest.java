/*
 * Runs the LOW_DATA_TRANSFER task. It samples the transfer source's received and sent byte
 * counters across a configured sleep and fails if either average rate exceeds its limit. When both
 * limits are zero, nothing is sampled and the task finishes at once, and a limit of zero or below
 * skips that direction's check. Success calls finish and reports a null result; excess sets ERROR
 * and reports a message string instead.
 */
package com.welnevo;

import android.os.SystemClock;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

public final class LowDataTransferTest extends BaseTest {

    public final TransferSource transferSource;
    public final Clock clock;
    public final String testName;

    public LowDataTransferTest(TransferSource transferSource, Clock clock, TaskScheduler3 taskScheduler) {
        super(taskScheduler);
        this.transferSource = transferSource;
        this.clock = clock;
        this.testName = "LOW_DATA_TRANSFER";
    }

    @Override
    public final String getTaskName() {
        return this.testName;
    }

    @Override
    public final void runTest(long jobId, String taskName, String inputParams,
                        boolean isOOP) throws IOException, InterruptedException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {

        super.runTest(jobId, taskName, inputParams, isOOP);

        Objects.toString(getLimits());

        // Only the both-zero case skips sampling; a negative limit still goes on to sample but is
        // never compared.
        if (getLimits().maxDownloadRate == 0 && getLimits().maxUploadRate == 0) {

            super.finish(jobId, taskName);
            if (reportListener != null) {
                reportListener.onComplete(this.testName, (JobResult2) null);
            }
        } else {
            clock.getClass();
            // elapsedRealtime is monotonic, so wall-clock changes do not distort the interval; the
            // clock field is only checked for null.
            long l1 = SystemClock.elapsedRealtime();

            long dataDownloadBegin = this.transferSource.getReceivedBytes();

            long dataUploadBegin = this.transferSource.getSentBytes();


            // Blocks this thread for the sample window, and an interrupt ends the test with
            // InterruptedException before any report.
            Thread.sleep(getLimits().sampleDurationMs);


            clock.getClass();
            long l2 = SystemClock.elapsedRealtime();
            long dataDownloadEnd = this.transferSource.getReceivedBytes();
            long dataUploadEnd = this.transferSource.getSentBytes();
            // Elapsed seconds, for example 2000 ms between readings gives 2.0. If no time passed,
            // any bytes give an infinite rate that fails, while zero bytes give NaN, which passes.
            double dataRate = (l2 - l1) / 1000.0;
            long downloadRate = getLimits().maxDownloadRate;
            long uploadRate = getLimits().maxUploadRate;
            // Rates are in thousands of bytes per second: 3,000,000 bytes over 2.0 s gives 1500,
            // which fails against a limit of 1000.
            if ((getLimits().maxDownloadRate > 0
                    &&
                    (dataDownloadEnd - dataDownloadBegin) / 1000.0 / dataRate > getLimits().maxDownloadRate)
                    ||
                    (getLimits().maxUploadRate > 0
                            &&
                            (dataUploadEnd - dataUploadBegin) / 1000.0 / dataRate > getLimits().maxUploadRate)) {

                this.taskId = jobId;
                this.taskName = taskName;
                // The fields are set by hand instead of through finish so that the state can be
                // ERROR.
                this.state = TaskState.ERROR;

                if (reportListener != null) {
                    // The message names the task and job, for example "[T:7] data transfer too
                    // high".
                    this.reportListener.onComplete(this.testName, "[" + taskName + ":" + jobId + "] data transfer too high");
                }
            } else {
                super.finish(jobId, taskName);
                if (this.reportListener != null) {
                    this.reportListener.onComplete(this.testName, (JobResult2) null);
                }
            }

        }

    }

    /**
     * Reads through the run context on each call, so repeated calls see the context's current
     * limits.
     */
    public final TransferLimits getLimits() {
        return super.getRunContext().state.limits;
    }
}
