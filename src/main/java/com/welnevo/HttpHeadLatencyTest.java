/*
 * Runs the HTTP_HEAD_LATENCY task. After the base runTest it creates a result with an empty list,
 * builds a ConnectivityTestRunner from the shared test components, points the runner back at this
 * test, and runs the configured tests synchronously. The listener then gets onProgress and
 * onComplete with the same result object. Because the result field is volatile, any thread's write
 * to it is visible to the reads that follow runTests.
 */
package com.welnevo;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

public final class HttpHeadLatencyTest extends BaseTest {

    public ConnectivityTestRunner connection;

    public volatile HttpHeadLatencyJobResult result;

    public final TestComponents config;
    public final Clock clock;
    public final String testName;

    public HttpHeadLatencyTest(TestComponents testComponents, Clock clock,
                               TaskScheduler3 taskScheduler) {
        super(taskScheduler);
        this.config = testComponents;
        this.clock = clock;
        this.testName = "HTTP_HEAD_LATENCY";
    }

    @Override
    public final String getTaskName() {
        return this.testName;
    }

    @Override
    public final void runTest(long jobId, String taskName, String inputParams, boolean isOOP)
            throws IOException, InterruptedException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {

        super.runTest(jobId, taskName, inputParams, isOOP);

        TestConfig testConfig1 = getRunContext().state.testConfig;
        Objects.toString(testConfig1.tests);
        TestConfig testConfig = getRunContext().state.testConfig;
        long taskServiceJobId = getJobId();
        // The clock is only checked for null, and the start time comes from
        // System.currentTimeMillis.
        clock.getClass();
        long l1 = System.currentTimeMillis();
        // Carries both the service job id and the caller's job id, the start time, and an empty
        // ArrayList.
        this.result = new HttpHeadLatencyJobResult(taskServiceJobId, jobId, taskName, this.testName,
                inputParams, l1, new ArrayList<>());

        this.connection =
                new ConnectivityTestRunner(this.config.threadTracker, this.config.clock, this.config.threadFactory);
        // Set before runTests so the runner can reach this test, and its result, while the tests
        // are running.
        this.connection.currentRun = this;

        connection.runTests(testConfig.tests);
        if (reportListener != null) {
            // The conditional yields result in both branches, so a null result is simply passed on
            // as null.
            reportListener.onProgress(this.testName, result != null ? result : null);
        }

        this.taskId = jobId;
        this.taskName = taskName;
        // The state becomes FINISHED between the progress callback and the completion callback.
        this.state = TaskState.FINISHED;

        if (reportListener != null) {
            reportListener.onComplete(this.testName, result != null ? result : null);
        }
    }

}
