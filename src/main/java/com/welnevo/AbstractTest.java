package com.welnevo;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

/**
 * A measurement that logs its events and watches the network it runs on: a run that ends on
 * another network than it started on is marked connectionChanged.
 */
public abstract class AbstractTest extends BaseTest {
    public final EventLogger eventLog;
    public final Clock baseClock;
    public final ConnectionMonitor connectionMonitor;
    public final ResourceManager resourceManager;
    public final NetworkInfo2 networkInfo;
    public final TimeUnit timeUnit;
    public String dataEndpoint = "";
    public volatile boolean connectionChanged;
    private int startNetworkType;

    protected AbstractTest(TaskScheduler3 taskScheduler, EventLogger eventLog, Clock clock,
                           ConnectionMonitor connectionMonitor, ResourceManager resourceManager,
                           NetworkInfo2 networkInfo, TimeUnit timeUnit) {
        super(taskScheduler);
        this.eventLog = eventLog;
        this.baseClock = clock;
        this.connectionMonitor = connectionMonitor;
        this.resourceManager = resourceManager;
        this.networkInfo = networkInfo;
        this.timeUnit = timeUnit;
    }

    public abstract String getName();

    @Override
    public String getTaskName() {
        return getName();
    }

    @Override
    public void runTest(long jobId, String taskName, String inputParams, boolean isOOP)
            throws IOException, InterruptedException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {
        super.runTest(jobId, taskName, inputParams, isOOP);
        connectionChanged = false;
        startNetworkType = networkInfo.getNetworkType();
        connectionMonitor.state = new ScopedSourceAdapter(this, eventLog);
    }

    public final RunContext.State getConfig() {
        return getRunContext().state;
    }

    /** The id the result is stored under. */
    public final long getId() {
        return getJobId();
    }

    /** The task's name as it was scheduled. */
    public final String getTaskLabel() {
        return taskName;
    }

    /** What the event log notes about the run: the test and the network it runs on. */
    public String getTestInfo() {
        return getName() + " on " + networkInfo.getNetworkName();
    }

    public static void notifyState(AbstractTest test, String state) {
        test.eventLog.log(state, null, test.getTestInfo());
    }

    public void reportError(Throwable error, EventRecord.Attribute[] attributes) {
        ServiceLocator.INSTANCE.getLogger().logError(getName() + " " + Arrays.toString(attributes), error);
        eventLog.log("ERROR", attributes, getTestInfo());
    }

    public void reportException(Exception exception, EventRecord.Attribute[] attributes) {
        reportError(exception, attributes);
    }

    /** Ends the run: a network other than the one it started on marks it connectionChanged. */
    public void finish(long jobId, String jobName) {
        if (networkInfo.getNetworkType() != startNetworkType) {
            connectionChanged = true;
        }
        connectionMonitor.state = null;
        state = TaskState.FINISHED;
    }

    public void stop(long jobId, String jobName) {
        connectionMonitor.state = null;
        state = TaskState.STOPPED;
    }
}
