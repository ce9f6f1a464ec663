package com.welnevo;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

/**
 * Task that deletes database rows older than a window taken from the run's timing.
 */
public final class DatabaseTrimTest extends BaseTest {

    public final ConfigStore dataSource;
    public final Clock clock;
    public final String testName;

    public DatabaseTrimTest(ConfigStore configStore, Clock clock, TaskScheduler3 taskScheduler) {
        super(taskScheduler);

        this.dataSource = configStore;
        this.clock = clock;
        this.testName = "TRIM_DATABASE_TABLES";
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
        // The window is subtracted from a millisecond clock, so this value is used as milliseconds
        // despite its name.
        long ttlSeconds = super.getRunContext().state.timing.startTime;
        // Trimming holds the database monitor so it does not interleave with other access
        // synchronized on it.
        synchronized (this.dataSource.database) {
            DatabaseTable table = this.dataSource.contentMapper;

            this.dataSource.clock.getClass();
            long l2 = System.currentTimeMillis();

            // Example: now 10000000 and window 3600000 trims entries older than 6400000.
            this.dataSource.database.trim(table, l2 - ttlSeconds);
        }

        this.taskId = jobId;
        this.taskName = taskName;
        // State is marked finished before the listener is told.
        this.state = TaskState.FINISHED;

        long l1 = System.currentTimeMillis();
        DatabaseTrimResult result = new DatabaseTrimResult(jobId,taskName,l1);
        if (reportListener != null) {
            reportListener.onComplete(testName, result);
        }
    }

}
