package com.welnevo.sdk.framework;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;


import com.welnevo.FeatureFlags2;
import com.welnevo.PowerStateReceiver;
import com.welnevo.ReceiverFactory;
import com.welnevo.ReceiverKeyMapper;
import com.welnevo.ReceiverMap;
import com.welnevo.ReceiverRegistrar;
import com.welnevo.ServiceLocator;
import com.welnevo.TaskType;
import com.welnevo.sdk.data.task.JobRunner;

import java.util.ArrayList;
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

    /** Power changes re-evaluate the pipeline while the core collects. */
    private static PowerStateReceiver powerReceiver;

    /** Registers the SDK's receivers (app-private from Android 13). */
    private static ReceiverRegistrar receiverRegistrar;

    private static ReceiverRegistrar receivers(Context context) {
        if (receiverRegistrar == null) {
            receiverRegistrar = new ReceiverRegistrar((Application) context.getApplicationContext(), new ReceiverFactory(),
                    new ReceiverMap(), new ReceiverKeyMapper(), new ArrayList<>(), new FeatureFlags2());
        }
        return receiverRegistrar;
    }

    /**
     * On: the task pipeline is (re)scheduled and the power trigger registered. Off: every pending
     * SDK task is cancelled and the trigger removed.
     */
    public static synchronized void setCollecting(boolean collecting) {
        Context context = SdkEnvironment.appContext;
        SdkFlags.running = collecting && SdkFlags.enabled;
        if (context == null) {
            return;
        }
        if (SdkFlags.running) {
            JobRunner.INSTANCE.schedule(context, TaskType.RESCHEDULE_TASKS);
            if (powerReceiver == null) {
                powerReceiver = new PowerStateReceiver();
                receivers(context).register(powerReceiver);
            }
        } else {
            JobRunner.INSTANCE.cancelAll(context);
            if (powerReceiver != null) {
                receivers(context).unregister(powerReceiver);
                powerReceiver = null;
            }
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
