package com.welnevo.sdk.framework;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import ma.Constants;
import ma.FlagUtils;
import ma.LocalBroadcaster;

/**
 * Runs the SDK service as a job (API 26 and later): a periodic job keeps it coming back and a
 * one-shot job starts it now.
 */
public final class ServiceController {
    public static final int PERIODIC_JOB_ID = 22_000;
    public static final int START_JOB_ID = 22_001;
    private static final long PERIOD_MILLIS = 15 * 60 * 1000L;

    /** Set while a stop of the service is in progress. */
    public static volatile boolean stopping;

    private ServiceController() {
    }

    private static JobScheduler scheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static void schedule(Context context) {
        JobInfo job = new JobInfo.Builder(PERIODIC_JOB_ID,
                new ComponentName(context, SDKStandard.serviceClass))
                .setPeriodic(PERIOD_MILLIS)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        scheduler(context).schedule(job);
    }

    public static void cancelScheduled(Context context) {
        scheduler(context).cancel(PERIODIC_JOB_ID);
    }

    public static void startService(Context context, Class<?> serviceClass) {
        stopping = false;
        JobInfo job = new JobInfo.Builder(START_JOB_ID, new ComponentName(context, serviceClass))
                .setOverrideDeadline(0)
                .build();
        scheduler(context).schedule(job);
    }

    /**
     * Cancels the pending start, tells a running service to stop (NAT_4) and stops collection.
     */
    public static void stopService(Context context) {
        stopping = true;
        scheduler(context).cancel(START_JOB_ID);
        LocalBroadcaster.get(context).sendBroadcast(new Intent(Constants.values.stopAction));
        SdkLifecycle.stopCollection(context);
    }

    /**
     * Whether the SDK core runs in this process. Other apps' jobs cannot be seen from here, so
     * checkPackage changes nothing.
     */
    public static boolean isServiceRunning(Context context, boolean checkPackage) {
        return SdkLifecycle.started && !stopping;
    }

    public static void disable(Context context) {
        FlagUtils.setServiceEnabled(context, false);
        scheduler(context).cancel(PERIODIC_JOB_ID);
        scheduler(context).cancel(START_JOB_ID);
    }
}
