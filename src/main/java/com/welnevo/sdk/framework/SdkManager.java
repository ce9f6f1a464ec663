package com.welnevo.sdk.framework;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.welnevo.ServiceLocator;
import com.welnevo.TaskType;
import com.welnevo.sdk.data.task.JobRunner;

import ma.SdkFlags;

/**
 * The SDK core: the data SDK behind ServiceLocator, whose tasks (measurements, uploads) run as
 * jobs. Collecting means its task pipeline is scheduled.
 */
public final class SdkManager {
    private SdkManager() {
    }

    public static synchronized void createSdkCore(Bundle config, Application application, boolean start, boolean asService) {
        if (!SdkLifecycle.isCollectionAllowed(application)) {
            return;
        }
        ServiceLocator.INSTANCE.setApplication(application);
        String deploymentKey = config.getString("deploymentKey");
        if (deploymentKey != null) {
            ServiceLocator.INSTANCE.getSettings().getPrefs().edit().putString("sdk_secret", deploymentKey).apply();
        }
        SdkEnvironment.appContext = application;
        SdkEnvironment.runningInService = asService;
        SdkFlags.enabled = true;
        SdkFlags.ready = true;
        if (start) {
            startSdkCore(true, false, false, false);
        }
    }

    public static void initSdkCore() {
        SdkFlags.ready = SdkFlags.enabled;
    }

    public static void startSdkCore(boolean collect, boolean a, boolean b, boolean c) {
        if (collect) {
            setCollecting(true);
        }
    }

    /**
     * On: the task pipeline is (re)scheduled. Off: every pending SDK task is cancelled.
     */
    public static void setCollecting(boolean collecting) {
        Context context = SdkEnvironment.appContext;
        SdkFlags.running = collecting && SdkFlags.enabled;
        if (context == null) {
            return;
        }
        if (SdkFlags.running) {
            JobRunner.INSTANCE.schedule(context, TaskType.RESCHEDULE_TASKS);
        } else {
            JobRunner.INSTANCE.cancelAll(context);
        }
    }

    /**
     * Background mode keeps collecting with the same pipeline.
     */
    public static void switchMode(boolean foreground, boolean a, boolean b) {
        setCollecting(true);
    }

    public static synchronized void shutdownSdkCore(boolean stopJobs, boolean clearState) {
        setCollecting(false);
        SdkFlags.enabled = false;
        SdkFlags.ready = false;
        SdkLifecycle.started = false;
    }
}
