/*
 * Runs SDK collection as a started service on Android up to N_MR1 and as a scheduled job on newer
 * releases. In service mode, onStartCommand registers a stop receiver and a network receiver, then
 * posts work to TaskRunner that either creates the SDK core or re-initialises it and turns
 * collection on. As a job, onStartJob picks a runState from SdkFlags and AppState and passes it to
 * scheduleFinish, which ends the job at once for state 0 and after 30 seconds otherwise. The
 * receivers, posted tasks and onDestroy share selfStopped, runState and
 * SdkFlags.networkReceiverRegistered.
 */
package com.welnevo.sdk.framework;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import ma.AppState;
import ma.AppStateValue;
import ma.BaseJobService;
import ma.BroadcastHelper;
import ma.ConfigLoader;
import ma.ConstantValues;
import ma.Constants;
import ma.DelayedStart;
import ma.FinishTask;
import ma.SdkFlags;
import ma.TaskRunner;

public class AnaSDKService extends BaseJobService {
    public static final int defaultCode = 0;

    /**
     * Guards stopReceiver so onStartCommand registers it only once, and unregisterStopReceiver
     * does nothing when it is not registered.
     */
    public boolean receiverRegistered = false;
    /**
     * Set just before stopSelf when the service ends itself, so onDestroy skips shutting the core
     * down.
     */
    public boolean selfStopped = false;
    /**
     * Kept by onStartJob so finishJob can hand the same parameters to jobFinished.
     */
    public JobParameters jobParams = null;

    /**
     * On any matching broadcast it drops its own registration, marks the stop as self-initiated
     * and stops the service; exceptions are swallowed.
     */
    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                unregisterStopReceiver(context);
                selfStopped = true;
                stopSelf();
            } catch (Exception e) {
            }
        }
    };

    public boolean jobStarted = false;
    public boolean pendingFlag = false;
    public boolean cancelled = false;
    /**
     * 0 finishes the job immediately, 1 or 2 delays the finish by 30 seconds; finishJob resets it
     * to 0.
     */
    public short runState = 0;

    /**
     * Installed into SdkLifecycle.callback for the duration of a job and cleared again by
     * finishJob.
     */
    public SdkLifecycle.SdkCallback sdkCallback = new SdkLifecycle.SdkCallback() {
    };

    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConstantValues constantValues = Constants.values;
                // A missing extra reads as false, so such an intent takes the not-connected
                // branch.
                boolean connected = intent.getBooleanExtra("NAT_7", false);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (connected) {
                        if (SdkFlags.enabled) {
                            // startSdkCore runs only when already ready, while init and collecting
                            // happen whenever the SDK is enabled.
                            if (SdkFlags.ready) {
                                SdkManager.startSdkCore(true, false, false, false);
                            }
                            SdkManager.initSdkCore();
                            SdkManager.setCollecting(true);
                        }
                    } else {
                        // Marked before stopSelf so onDestroy does not also shut the core down.
                        selfStopped = true;
                        stopSelf();
                    }
                } else {
                    if (connected) {
                        // Setting 1 first makes scheduleFinish wait 30 seconds instead of ending
                        // the job at once.
                        runState = 1;
                        SdkManager.setCollecting(true);
                        scheduleFinish(AnaSDKService.this, false);
                    } else {
                        SdkLifecycle.stopCollection(context);
                    }
                }
            } catch (Exception e) {
            } finally {
                // The receiver is one-shot: it unregisters after every delivery, even after an
                // exception, so registerNetworkReceiver must run again to hear the next event.
                unregisterNetworkReceiver(getApplicationContext());
            }
        }
    };

    @Override
    public void onDestroy() {
        try {
            // On newer releases destruction only releases the receivers; the core shutdown belongs
            // to service mode.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Shuts the core down only for a stop the service did not start
                            // itself, and only when the SDK is enabled and ready.
                            if (!selfStopped && SdkFlags.enabled && SdkFlags.ready) {
                                SdkManager.shutdownSdkCore(true, true);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
                selfStopped = false;
            }
        } catch (Exception e) {
        } finally {
            // Runs even if posting throws; both helpers check their flags, so repeated calls are
            // harmless.
            unregisterStopReceiver(getApplicationContext());
            unregisterNetworkReceiver(getApplicationContext());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Newer releases leave start handling to BaseJobService and do their work in onStartJob.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            try {
                Context context = getApplicationContext();
                if (!receiverRegistered) {
                    ConstantValues constantValues = Constants.values;
                    IntentFilter filter = new IntentFilter("NAT_4");
                    BroadcastHelper.getInstance(context).registerReceiver(stopReceiver, filter);
                    receiverRegistered = true;
                }
                registerNetworkReceiver(getApplicationContext());

                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without an enabled SDK the core is built from ConfigLoader's config with
                        // runningInService false; otherwise it is re-initialised and marked as
                        // running in this service.
                        if (!SdkFlags.enabled) {
                            try {
                                SdkEnvironment.runningInService = false;
                                SdkManager.createSdkCore(ConfigLoader.load(getApplicationContext()), getApplication(), true, true);
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                SdkManager.initSdkCore();

                                if (SdkEnvironment.appContext == null) {
                                    SdkEnvironment.appContext = getApplicationContext();
                                }

                                SdkEnvironment.runningInService = true;
                                SdkManager.setCollecting(true);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }
                });

                // START_STICKY asks the system to recreate the service after it is killed; setup
                // that throws returns START_NOT_STICKY instead.
                return START_STICKY;
            } catch (Exception e) {
                return START_NOT_STICKY;
            }
        } else {
            return super.onStartCommand(intent, flags, startId);
        }
    }

    // A run state of 0 finishes the job at once, any other waits before finishing.
    public static void scheduleFinish(AnaSDKService AnaJobService, boolean flag) {
        if (AnaJobService.runState == 0) {
            AnaJobService.finishJob();
        } else {
            // Example: a background job start sets runState 2, so a FinishTask carrying this flag
            // is posted 30000 ms later.
            TaskRunner.postDelayed(new FinishTask(AnaJobService, flag), 30000L);
        }
    }

    /**
     * Returns its argument so a caller can assign and test the flag in one expression.
     */
    public static boolean setPendingFlag(AnaSDKService service, boolean pendingFlag) {
        service.pendingFlag = pendingFlag;
        return pendingFlag;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Stored before posting so the finish path, which may run on another thread, has them.
        jobParams = params;

        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    jobStarted = true;
                    // The callback is installed before collection starts so it is in place for
                    // lifecycle events.
                    SdkLifecycle.callback = sdkCallback;
                    SdkLifecycle.startCollection(getApplicationContext());

                    if (SdkFlags.enabled) {
                        if (SdkEnvironment.appContext == null) {
                            SdkEnvironment.appContext = getApplicationContext();
                        }
                        SdkEnvironment.runningInService = true;
                        // Not ready gives state 1 and starts collecting; ready in background gives
                        // 2 and switches mode; ready otherwise gives 0 and finishes at once.
                        if (!SdkFlags.ready) {
                            runState = 1;
                            SdkManager.setCollecting(true);
                        } else if (AppState.state == AppStateValue.BACKGROUND.value()) {
                            runState = 2;
                            SdkManager.switchMode(false, false, false);
                        } else {
                            runState = 0;
                        }
                        scheduleFinish(AnaSDKService.this, false);
                    } else {
                        // With the SDK disabled the job is not finished here: it waits on the
                        // network receiver, restarts the lifecycle and posts DelayedStart after 3
                        // seconds.
                        registerNetworkReceiver(getApplicationContext());

                        SdkEnvironment.runningInService = false;

                        SdkLifecycle.started = false;
                        SdkLifecycle.restart(getApplicationContext());

                        TaskRunner.postDelayed(new DelayedStart(AnaSDKService.this), 3000L);
                    }
                } catch (Exception e) {
                    // Any failure ends the job so the scheduler is not left holding it.
                    try {
                        finishJob();
                    } catch (Exception ex) {
                    }
                }
            }
        });

        // Returning true keeps the job open until jobFinished is called from the posted work.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means the system does not reschedule a job it stops.
        return false;
    }

    public final void registerNetworkReceiver(Context context) {
        // The flag is static in SdkFlags and so shared across instances, while networkReceiver
        // belongs to this instance.
        if (!SdkFlags.networkReceiverRegistered) {
            ConstantValues constantValues = Constants.values;
            IntentFilter networkIntentFilter = new IntentFilter("NAT_6");
            BroadcastHelper.getInstance(context).registerReceiver(networkReceiver, networkIntentFilter);
            SdkFlags.networkReceiverRegistered = true;
        }
    }

    public final void unregisterNetworkReceiver(Context context) {
        if (SdkFlags.networkReceiverRegistered) {
            BroadcastHelper.getInstance(context).unregisterReceiver(networkReceiver);
            SdkFlags.networkReceiverRegistered = false;
        }
    }

    public final void unregisterStopReceiver(Context context) {
        if (receiverRegistered) {
            BroadcastHelper.getInstance(context).unregisterReceiver(stopReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Resets every job field to its idle value before reporting completion with no reschedule;
     * exceptions are swallowed.
     */
    public final void finishJob() {
        try {
            SdkLifecycle.callback = null;
            jobStarted = false;
            pendingFlag = false;
            cancelled = false;
            runState = 0;
            jobFinished(jobParams, false);
        } catch (Exception e) {
        }
    }
}
