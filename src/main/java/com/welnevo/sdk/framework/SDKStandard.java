/*
 * Implements AnalyticsSDK by checking initialization input, then deciding on a worker thread
 * whether this SDK instance, id 22, may own the data-collection service among the other ids
 * recorded in preferences. initialize and StartDataCollectionTask lead to DeploymentKeyInitTask,
 * which calls tryStart. It then either starts from a stored deployment key or asks
 * DeploymentKeyClient to look one up, and initReceiver handles the answer and retries.
 * startWithStoredKey registers stateReceiver, whose answer either starts the service or marks the
 * state NOT_STARTED. The static initializing flag, the receiver-registration flags and the
 * preference keys are state shared by these paths.
 */
package com.welnevo.sdk.framework;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.StringCodec;
import ma.DeploymentKeyClient;
import ma.SdkEnvironment;
import ma.EnvironmentSettings;
import ma.CrashHandler;
import ma.MessageBuilder;
import ma.SdkStateStore;
import ma.FlagUtils;
import ma.PrefsNames;
import ma.TaskRunner;
import ma.DeploymentKeyResult;
import ma.LocalBroadcaster;
import ma.SdkFlags;
import ma.SdkInfo;

/**
 * Standard SDK to interact with the service
 */
class SDKStandard implements AnalyticsSDK {

    public static final String TAG = "com.welnevo.sdk.framework.SDKStandard";

    /**
     * Service that is started and probed by name; initialize and initializeWithDeploymentKey reset
     * it to AnaSDKService.
     */
    public static Class serviceClass = AnaSDKService.class;

    /**
     * Defaults to an empty builder result; initialize reads its referrer, so setConfig has to be
     * called first.
     */
    public SDKConfig config = SDKConfig.builder().build();

    /**
     * Local broadcast action sent by InitializeTask once the key and referrer are stored.
     */
    public String initCompleteAction = "SdkInitializationComplete";

    /**
     * Delays in milliseconds, indexed by the stored attempt count: attempt 0 waits 2 s and attempt
     * 1 waits 4 s. initReceiver retries only while the count is below 2, which keeps the index in
     * range.
     */
    public static final int[] retryDelays = {2_000, 4_000};

    /**
     * Guard against overlapping deployment-key lookups. startWithApiKey sets it before a request,
     * and startWithStoredKey, a final failed lookup and stopDataCollection clear it.
     * DeploymentKeyInitTask exits early while it is true.
     */
    public static volatile boolean initializing = false;

    /**
     * Lets initReceiver be registered and unregistered at most once; setConfig also treats it as a
     * sign that initialization began.
     */
    public static boolean initReceiverRegistered;

    /**
     * Answers the NAT_6 local broadcast. It first unregisters itself, then either starts the
     * service or disables it, then releases the active SDK id and reports the outcome.
     */
    public static final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (SdkFlags.stateReceiverRegistered) {
                    LocalBroadcaster.get(context).unregisterReceiver(stateReceiver);
                    SdkFlags.stateReceiverRegistered = false;
                }
            } catch (Exception e) { }

            try {
                EnvironmentSettings settings = SdkEnvironment.settings;
                boolean isACTAccount = intent
                        .getBooleanExtra("NAT_7", false);
                // NAT_7 true means the deployment was accepted; false, including a missing extra,
                // disables the service and sets the state NOT_STARTED.
                if (isACTAccount) {
                    SdkFlags.deploymentAccepted = true;
                    startAnaService(context);
                } else {
                    ServiceController.disable(context);
                    SdkStateStore.putState(context, "tut_sdk_state", "NOT_STARTED");
                }
                // -1 is the free value, so tryStart will treat the active slot as unclaimed.
                PrefsNames.setActiveSdkId(SdkState.appContext, -1);
                sendDeploymentKeyStatus(context, isACTAccount);
            } catch (Exception e) { }
        }
    };

    /**
     * Handles the deployment-key lookup result sent on tusdk_14. Success stores the key and
     * starts. A failure with fewer than 2 recorded attempts schedules a retry and keeps the
     * receiver registered. A later failure or an unexpected payload resets state and unregisters.
     */
    public static final BroadcastReceiver initReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Serializable serializable = bundle
                    .getSerializable("tusdk_15");
            try {
                if (serializable instanceof DeploymentKeyResult) {
                    DeploymentKeyResult result = (DeploymentKeyResult) serializable;

                    boolean success = result.success;
                    if (success) {
                        Context ctx = result.context;
                        String dsk = result.deploymentKey;
                        String lookupApiKey = result.apiKey;
                        // Resetting the count makes a later failure begin its retries from the 2 s
                        // delay again.
                        PrefsNames.putString(ctx, null, "GetDKFromKeyRetryAttempts", "0");
                        DeploymentKeyClient.pendingRequest = "";
                        // Remembering the API key lets startWithApiKey skip the lookup when the
                        // same key is passed again and a deployment key is stored.
                        PrefsNames.putString(context, null,"lastApiKey", lookupApiKey);
                        startWithStoredKey(context, dsk);
                    } else {
                        int attempts = getRetryAttempts(result.context);
                        // Example: a stored count of 1 still retries, after 4 s; a count of 2
                        // falls through to the final-failure steps below.
                        if (attempts < 2) {
                            retryWithRequest(result);
                            return;
                        }
                        PrefsNames.putString(result.context, null, "GetDKFromKeyRetryAttempts", "0");
                        DeploymentKeyClient.pendingRequest = "";
                        // Clearing initializing lets a later start request a fresh lookup.
                        initializing = false;
                        SdkStateStore.putState(context, "tut_sdk_state", "NOT_STARTED");
                        sendDeploymentKeyStatus(context, result.success);
                        PrefsNames.setActiveSdkId(context, -1);
                    }
                } else {

                    // A payload that is not a DeploymentKeyResult ends the flow: the receivers are
                    // dropped and the active id is released.
                    stopReceiver(context);

                    PrefsNames.setActiveSdkId(context, -1);

                    if (SdkFlags.stateReceiverRegistered) {

                        stateReceiver(context);
                    }
                    return;
                }
            } catch (Exception e) { }
            // Reached after success, after a final failure or after a caught exception. The retry
            // path returned earlier, so the receiver stays registered for the next answer.
            stopReceiver(context);
        }

        private void stopReceiver(Context context) {
            try {
                if (initReceiverRegistered) {
                    LocalBroadcaster.get(context).unregisterReceiver(initReceiver);
                    initReceiverRegistered = false;
                }
            } catch (Exception e) { }
        }

        private void stateReceiver(Context context) {
            try {
                LocalBroadcaster.get(context).unregisterReceiver(stateReceiver);
                SdkFlags.stateReceiverRegistered = false;
            } catch (Exception e) { }
        }

        // Copies the result into a new DeploymentKeyResult and schedules DeploymentKeyRetryTask
        // after retryDelays[attempts]. A count outside 0..1 throws inside the try and is
        // swallowed, so no retry is scheduled.
        public final void retryWithRequest(DeploymentKeyResult keys) {
            try {
                DeploymentKeyResult safeKeys = new DeploymentKeyResult(keys.context, keys.deploymentKey, keys.apiKey,
                        keys.referrer, keys.requestTime, keys.packageName, keys.sdkId);
                int attempts = getRetryAttempts(keys.context);
                int delay = retryDelays[attempts];
                TaskRunner.postDelayed(new DeploymentKeyRetryTask(safeKeys), delay);
            } catch (Exception e) { }
        }
    };
    public static boolean stopReceiverRegistered = false;
    /**
     * Handles a start request broadcast between apps. It ignores requests for other packages,
     * unregisters itself and schedules a start with the API key, referrer and deployment flag
     * taken from the extras.
     */
    public static final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                sdkBroadcastReceived = true;
                String packageName = intent.getStringExtra("tusdk_49");
                // A missing package extra throws here and is swallowed, so the request is ignored.
                if (!packageName.equals(context.getPackageName())) {
                    return;
                }

                if (stopReceiverRegistered && stopReceiver != null) {
                    // Unregistered through the context, unlike the other receivers, which use the
                    // local broadcaster.
                    context.unregisterReceiver(stopReceiver);
                }
                stopReceiverRegistered = false;
                EnvironmentSettings settings = SdkEnvironment.settings;
                String apiKey = intent.getStringExtra("NAT_10");
                String referrer = intent.getStringExtra("NAT_11");
                boolean isDeployment = intent.getBooleanExtra("NAT_12", false);
                scheduleStart(context, apiKey, referrer, isDeployment);
            } catch (Exception e) { }
        }
    };

    /**
     * Set whenever stopReceiver gets a broadcast, before the package is checked.
     */
    public static boolean sdkBroadcastReceived;

    public SDKStandard() {
    }

    /**
     * Registers stateReceiver only once. The SdkFlags flag is shared with stateReceiver's own
     * unregister step and with setConfig.
     */
    public static void registerStateReceiver(Context context) {
        if (!SdkFlags.stateReceiverRegistered) {

            EnvironmentSettings settings = SdkEnvironment.settings;

            IntentFilter filter = new IntentFilter("NAT_6");

            LocalBroadcaster.get(context).registerReceiver(stateReceiver, filter);

            SdkFlags.stateReceiverRegistered = true;
        }
    }

    /**
     * Resets PrefsNames state and clears three preference files with commit, which writes
     * synchronously, so later reads in the same flow see empty values.
     */
    public static void clearSdkPreferences(Context context) {
        PrefsNames.resetPreferences(context);
        context.getSharedPreferences("TUConfigurationV2", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences(PrefsNames.getSharedPrefsName(context), Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("TUCPPSharedPreferences", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Reads the retry count, which is stored as a string; a missing value is written back as 0 and
     * returned as 0. A non-numeric value throws NumberFormatException to the caller.
     */
    public static int getRetryAttempts(Context context) {
        String attemptsString = PrefsNames.getString(context, null, "GetDKFromKeyRetryAttempts");
        int attempts;
        if (attemptsString == null) {
            PrefsNames.putString(context, null, "GetDKFromKeyRetryAttempts", "0");
            attempts = 0;
        } else {
            attempts = Integer.parseInt(attemptsString);
        }
        return attempts;
    }

    /**
     * Starts from a known deployment key. It clears initializing, refuses with a false status on
     * unsupported devices, stores a non-empty key as lastKnownDKKey and registers stateReceiver
     * for the answer. The launch then uses PrefsNames.getDeploymentKey, not dsk directly.
     */
    public static void startWithStoredKey(Context context, String dsk) {
        initializing = false;

        if (!FlagUtils.isDeviceSupported()) {
            SdkStateStore.putState(context, "tut_sdk_state", "NOT_STARTED");
            sendDeploymentKeyStatus(context, false);
            return;
        }

        if (dsk != null && !dsk.equals("")) {
            PrefsNames.putString(context, null, "lastKnownDKKey", dsk);
        }

        registerStateReceiver(context);

        SdkLauncher.launch(PrefsNames.getDeploymentKey(context), context, true, false);
    }

    /**
     * Reuses the stored deployment key when apiKey equals lastApiKey and a non-empty key is
     * stored; otherwise it starts one lookup through DeploymentKeyClient and lets initReceiver
     * continue. Example: the same key passed twice after a successful lookup goes straight to
     * startWithStoredKey.
     */
    public static void startWithApiKey(String apiKey, String referrer, Context context) {
        if (!isStartAllowed(context)) {
            return;
        }

        String lastUsedKey = PrefsNames.getString(context, null, "lastApiKey");
        String matchedDeploymentKey = PrefsNames.getDeploymentKey(context);
        boolean useStoredKey = lastUsedKey != null && lastUsedKey.equals(apiKey)
                && matchedDeploymentKey != null && !matchedDeploymentKey.equals("");

        if (useStoredKey) {
            startWithStoredKey(context, matchedDeploymentKey);

        } else {

            // While a lookup is in flight, repeated calls return here. The flag is set before the
            // device check, so an unsupported device leaves it true until another path clears it.
            if (initializing) {
                return;
            }
            initializing = true;
            if (!FlagUtils.isDeviceSupported()) {
                SdkStateStore.putState(context, "tut_sdk_state", "NOT_STARTED");
                sendDeploymentKeyStatus(context, false);
                return;
            }

            // Registering before the request lets initReceiver get the tusdk_14 answer.
            if (!initReceiverRegistered) {
                IntentFilter intentFilter = new IntentFilter("tusdk_14");
                LocalBroadcaster.get(context).registerReceiver(initReceiver, intentFilter);
                initReceiverRegistered = true;
            }

            if (referrer != null) {
                DeploymentKeyClient.requestDeploymentKey(context, apiKey, referrer);
            } else {
                DeploymentKeyClient.requestDeploymentKey(context, apiKey, null);
            }
        }
    }

    /**
     * Sends a global tusdk_44 broadcast announcing a start request from this package, tagged with
     * id 22.
     */
    public static void sendStartBroadcast(Context context, String apiKey, String referrer, boolean isDeployment) {
        Intent intent = new Intent("tusdk_44");
        intent.putExtra("tusdk_46", apiKey);
        intent.putExtra("tusdk_47", referrer);
        intent.putExtra("tusdk_48", isDeployment);
        intent.putExtra("tusdk_49", context.getPackageName());
        intent.putExtra("tusdk_63", 22);
        context.sendBroadcast(intent);
    }

    public static void scheduleStartBroadcast(final Context context, final String apiKey,
            final String referrer, final boolean isDeployment) {
        // Waits 3200 ms on API 26 and above, and 50 ms below that.
        final long delay = Build.VERSION.SDK_INT > 25 ? 3200L : 50L;
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendStartBroadcast(context, apiKey, referrer, isDeployment);
            }
        }, delay);
    }

    /**
     * When the last running SDK id is not 22, this instance's preferences are wiped first;
     * otherwise the state becomes STARTING. In both cases DelayedStartTask runs after 1 s.
     */
    public static void scheduleStart(Context context, String apiKey, String referrer, boolean isDeployment) {
        boolean differentSdk = 22 != PrefsNames.getLastRunningSdkId(context);
        if (differentSdk) {
            clearSdkPreferences(context);

        } else {
            SdkStateStore.putState(context, "tut_sdk_state", "STARTING");
        }
        TaskRunner.postDelayed(new DelayedStartTask(isDeployment, apiKey, referrer, context), 1000L);
    }

    /**
     * Decides whether instance 22 may own the service and returns false to back off. It cleans up
     * stale records of other SDKs, honours a recent failure time and another SDK's priority, and
     * claims the active id. When a service is already running, it then hands over, stops that
     * service or broadcasts a start.
     */
    public static boolean tryStart(Context context, String apiKey, String referrer, boolean isDeployment) {

        String lastRunningSDKName = PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), "LastRunningSDKNamePref");
        // A recorded SDK class that can no longer be loaded is treated as gone, so the id list and
        // the last running name are cleared.
        if (lastRunningSDKName != null && !lastRunningSDKName.equals("")) {
            try {
                Class.forName(lastRunningSDKName);
            } catch (Exception e) {
                String updatedSdkIds = PrefsNames.joinIds(new ArrayList<String>());
                PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "InitializationSDKIdList", updatedSdkIds);
                PrefsNames.setLastRunningSdkName(context, "");
            }
        }

        try {
            // If this class cannot be loaded and id 16 is in the list, the list, the name and the
            // preferences are reset and the service is disabled.
            Class.forName(StringCodec.decode("Y29tLnR1dGVsYXRlY2hub2xvZ2llcy5zZGsuZnJhbWV3b3JrLlR1dGVsYVNES1N0YW5kYXJk"));
        } catch (Exception e) {
            int accSdkId = 16;
            if (PrefsNames.getInitializationSdkIds(context).contains(String.valueOf(accSdkId))) {
                String updatedSdkIds = PrefsNames.joinIds(new ArrayList<String>());
                PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "InitializationSDKIdList", updatedSdkIds);
                PrefsNames.setLastRunningSdkName(context, "");
                PrefsNames.resetPreferences(context);
                FlagUtils.setServiceEnabled(context.getApplicationContext(), false);
            }
        }
        // Claims the slot only when it is free (-1).
        if (PrefsNames.getActiveSdkId(context) == -1) PrefsNames.setActiveSdkId(context, 22);
        String denyListTime = PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), "com.default.Last_SDK_Fail_Time");
        long denyListNum;
        // no start within two days of the last recorded failure
        if ((denyListTime != null && !denyListTime.equals(""))) {
            // Example: a failure stored at time T blocks starts until T + 172,800,000 ms; a call
            // at T + 49 h clears the stored time and continues.
            denyListNum = Long.parseLong(denyListTime);
            denyListNum += 172_800_000L;
            if (System.currentTimeMillis() < denyListNum) {
                if (PrefsNames.getActiveSdkId(context) == 22) {
                    PrefsNames.setActiveSdkId(context, -1);
                }
                return false;
            } else {
                PrefsNames.setLastFailTime(context, "");
            }
        }
        // Adds 22 to the id list if it is absent, so the ordering checks below can find it.
        registerSdkId(context);

        int registeredSdkId = PrefsNames.getActiveSdkId(context);
        List<String> sdkIdList = PrefsNames.getOrderedSdkIds(context);
        // True when another SDK comes before 22: either the list is empty while another id is
        // active, or its first entry is not 22. Example: [16, 22] gives true and [22, 16] gives
        // false.
        boolean newSdkId = (sdkIdList.isEmpty() && registeredSdkId != -1 && 22 != registeredSdkId) ||
                (!sdkIdList.isEmpty() && !sdkIdList.get(0).equals(String.valueOf(22)));
        if (newSdkId) {
            int previousActiveSDKId = PrefsNames.getLastRunningSdkId(context);
            if (previousActiveSDKId != -1) {
                List<String> idList = PrefsNames.getOrderedSdkIds(context);
                // When 22 precedes the previous SDK, 22 keeps its place. indexOf returns -1 for an
                // absent id, so a previous SDK missing from the list takes the time-based branch.
                if (idList.indexOf(String.valueOf(previousActiveSDKId)) > idList.indexOf(String.valueOf(22))) {
                    registerSdkId(context);
                } else {
                    String lastActiveTimeString = PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), "LAST_RUNNING_SDK_BEHAVIOR_TIME");
                    // No recorded time counts as recent, so the other SDK keeps priority.
                    long lastActiveTime = lastActiveTimeString == null ? -1 : Long.parseLong(lastActiveTimeString);
                    // the other SDK keeps priority for three days after it last ran
                    if (lastActiveTime == -1 || System.currentTimeMillis() < lastActiveTime + 259_200_000L) {
                        if (PrefsNames.getActiveSdkId(context) == 22) {
                            PrefsNames.setActiveSdkId(context, -1);
                        }
                        return false;
                    }

                    // Once the priority window has passed, the list is rebuilt as just [22] and
                    // the last running id is cleared.
                    String updatedSdkIds = PrefsNames.joinIds(new ArrayList<String>());
                    PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "InitializationSDKIdList", updatedSdkIds);
                    PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "LastRunningSDKIdPref", String.valueOf(-1));
                    registerSdkId(context);
                }
            } else {
                registerSdkId(context);
            }
        }
        int currentSdkId = PrefsNames.getActiveSdkId(context);
        // Another SDK holding the active id wins.
        if (22 != currentSdkId && currentSdkId != -1) {
            return false;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Records when 22 took over; this is the time the three-day check reads.
        PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "LAST_RUNNING_SDK_BEHAVIOR_TIME", String.valueOf(currentTimeMillis));
        PrefsNames.setActiveSdkId(context, 22);
        boolean isForeground = true;
        // Checks for a matching service without restricting it to this package.
        boolean isRunning = isServiceRunning(context, false, false);
        int activeService = PrefsNames.getLastRunningSdkId(context);
        if (isRunning) {
            // Another SDK's service is running: the handover tasks are queued for 8 s and 13 s and
            // false is returned. An empty id list instead releases the active id.
            if (22 != activeService) {
                List<String> sdkIdList1 = PrefsNames.getOrderedSdkIds(context);
                if (!sdkIdList1.isEmpty()) {

                    final String apiKey_f = apiKey;
                    final String referrer_f = referrer;
                    final boolean isDeployment_f = isDeployment;
                    TaskRunner.postDelayed(new HandoverCheckTask(context, apiKey, referrer, isDeployment), 8000L);
                    final Context mContext = context;
                    TaskRunner.postDelayed(new HandoverRetryTask(mContext, apiKey_f, referrer_f, isDeployment_f), 13000L);
                    return false;
                }
                PrefsNames.setActiveSdkId(context, -1);
                return false;
            }

            // This SDK's own service already running in this package ends the attempt.
            if (isServiceRunning(context, true, true)) {
                PrefsNames.setActiveSdkId(context, -1);
                return false;
            }

            // On API 26 and above the running service is stopped and polled every 250 ms for up to
            // 10 s (about 40 polls), blocking this thread. Below that, a start broadcast is
            // scheduled instead.
            int len = 250;
            long timeout = 10000L;
            if (Build.VERSION.SDK_INT > 25) {
                int flagVersion = FlagUtils.version;
                ServiceController.stopService(context);
                long deadline = System.currentTimeMillis() + timeout;
                while (ServiceController.isServiceRunning(context, isForeground) && System.currentTimeMillis() < deadline) {
                    try {
                        Thread.sleep(len);
                    } catch (InterruptedException e) { }
                }
            } else {
                scheduleStartBroadcast(context, apiKey, referrer, isDeployment);
            }
        } else {
            // Nothing is running but another SDK ran last, so its leftover preferences are cleared
            // before starting.
            if (22 != activeService && activeService != -1) {
                clearSdkPreferences(context);
            }
        }
        return true;
    }

    /**
     * Reports on SdkDeploymentKeyBroadcast whether the SDK can be used; the report is skipped if
     * no local broadcaster is available.
     */
    public static void sendDeploymentKeyStatus(Context context, boolean isSdkUsable) {

        Intent intent = new Intent("SdkDeploymentKeyBroadcast");
        intent.putExtra("SdkDeploymentKeyStatusExtra", isSdkUsable);
        LocalBroadcaster localBroadcastManager = LocalBroadcaster.getWithLooper(context, context.getMainLooper());
        if (localBroadcastManager != null) {
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Below API 26 the service is started directly and failures are ignored; from 26
     * ServiceController handles the start.
     */
    public static void startAnaService(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            try {
                context.startService(new Intent(context.getApplicationContext(), serviceClass));
            } catch (Exception e) { e.getMessage(); }
        } else {
            ServiceController.startService(context, serviceClass);
        }
    }

    /**
     * Refuses when a matching service in this package is running for another SDK id, or when this
     * SDK's own service is already running; both cases release the active id.
     */
    public static boolean isStartAllowed(Context context) {
        boolean isRunning = isServiceRunning(context, true, false);
        if (isRunning) {
            int activeService = PrefsNames.getLastRunningSdkId(context);
            if (22 != activeService) {
                PrefsNames.setActiveSdkId(context, -1);
                return false;
            }
            if (isServiceRunning(context, true, true)) {
                PrefsNames.setActiveSdkId(context, -1);
                return false;
            }
        }
        return true;
    }

    /**
     * Below API 26 it scans ActivityManager's running services; from 26 it defers to
     * ServiceController with checkPackage. Answers it cannot determine count as running: an
     * exception, a null manager or list, or, on this branch, an empty list all return true.
     */
    public static boolean isServiceRunning(Context context, boolean checkPackage, boolean checkNestedService) {
        int apiLevel = 26;
        final boolean isLowerThanOreo = Build.VERSION.SDK_INT < apiLevel;
        if (!isLowerThanOreo) {
            return ServiceController.isServiceRunning(context, checkPackage);
        } else {
            final Class<?> serviceClass = SDKStandard.serviceClass;
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningServiceInfo> runningServices = null;
                int maxNumServices = Integer.MAX_VALUE;
                try {
                    runningServices = activityManager.getRunningServices(maxNumServices);
                } catch (Exception e) {
                    return true;
                }
                if (runningServices != null) {
                    boolean greaterThanOreo = Build.VERSION.SDK_INT > 25;
                    if (greaterThanOreo) {
                        if (runningServices.isEmpty()) return false;
                    } else {
                        if (runningServices.isEmpty()) return true;
                    }
                    for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                        // checkNestedService matches the full class name within this package;
                        // otherwise the simple name or SdkEnvironment.serviceClassName matches in
                        // any package, which checkPackage can then limit to this package.
                        boolean isSpecifiedService = checkNestedService
                                ? runningServiceInfo.service.getClassName().contains(serviceClass.getName()) && runningServiceInfo.service.getPackageName().contains(context.getPackageName())
                                : runningServiceInfo.service.getClassName().contains(serviceClass.getSimpleName()) || runningServiceInfo.service.getClassName().contains(SdkEnvironment.serviceClassName);
                        if (isSpecifiedService) {
                            boolean isCurrAppService =
                                    !checkPackage || runningServiceInfo.service.getPackageName().contains(context.getPackageName());
                            if (isCurrAppService) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Registers on the local broadcaster bound to the application's main looper. It returns false
     * if no broadcaster is available and throws RuntimeException naming which arguments were null.
     */
    @Override
    public final boolean registerReceiver(Context context, BroadcastReceiver receiver,
                                    IntentFilter filter) {
        if (context != null && receiver != null && filter != null) {
            LocalBroadcaster localBroadcastManager = LocalBroadcaster.getWithLooper(context, context.getApplicationContext().getMainLooper());
            if (localBroadcastManager != null) {
                localBroadcastManager.registerReceiver(receiver, filter);
                return true;
            }
            return false;
        }
        throw new RuntimeException(MessageBuilder.start("All arguments must be initialized: Context is null:=")
                .append(context == null ? "true" : "false").append(" BroadcastReceiver is null:=")
                .append(receiver == null ? "true" : "false").append(" IntentFilter is null:=")
                .append(filter == null ? "true" : "false").toString());
    }

    /**
     * Counterpart of registerReceiver for removal, with the same null handling.
     */
    @Override
    public final boolean unRegisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            LocalBroadcaster localBroadcastManager = LocalBroadcaster.getWithLooper(context, context.getApplicationContext().getMainLooper());
            if (localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(receiver);
                return true;
            }
            return false;
        }
        throw new RuntimeException(MessageBuilder.start("All arguments must be initialized: Context is null:=")
                .append(context == null ? "true" : "false").append(" BroadcastReceiver is null:=")
                .append(receiver == null ? "true" : "false").toString());
    }

    /**
     * Checks input synchronously and throws TUException for a non-Application context, a null key,
     * the placeholder key (case-insensitive) or an undeclared service; each case except the
     * context check first broadcasts a false status. It then registers the SDK id and, if the
     * environment is ready, runs InitializeTask on a new thread; if not, it broadcasts false and
     * returns.
     */
    @Override
    public final void initialize(final Context context, String apiKey) throws TUException {

        if (!(context instanceof Application)) {
            throw new TUException("Context passed into SDK is missing or not an application context.");
        }
        if (!AnaSDKService.class.isAssignableFrom(AnaSDKService.class)) {
            throw new TUException("The Service passed is NULL or is not extending AnaSDKService.class.");
        }
        Class component = serviceClass = AnaSDKService.class;
        boolean apiKeyNull = apiKey == null;
        if (apiKeyNull) {
            sendDeploymentKeyStatus(context, false);
            throw new TUException("Missing API key. Please initialize with a valid API key.");
        }
        apiKeyNull = apiKey.equalsIgnoreCase("Your TUT API Key");
        if (apiKeyNull) {
            sendDeploymentKeyStatus(context, false);
            throw new TUException("Your TUT API Key is an invalid API key. Please initialize with a valid API key.");
        }
        if (!FlagUtils.isServiceDeclared(context, component)) {
            String message = "Missing %s declaration. Please add the '%s' to your app manifest.";
            sendDeploymentKeyStatus(context, false);
            throw new TUException(String.format(Locale.ENGLISH, message, component.getSimpleName(), component.getName()));
        }
        FlagUtils.registerSdk(context, SdkInfo.sdkId);
        if (!PrefsNames.isEnvironmentReady()) {
            sendDeploymentKeyStatus(context, false);
            return;
        }

        String referrer = config.getReferrer();

        InitializeTask init = new InitializeTask(context, apiKey, referrer);
        new Thread(init).start();
    }

    /**
     * Checks a deployment key much as initialize checks an API key. It returns without a status
     * broadcast when the environment is not ready, and otherwise submits DeploymentKeyInitTask
     * with fromDeployment true and the key in the apiKey slot.
     */
    public void initializeWithDeploymentKey(String deploymentKey, Application application)
            throws TUException {

        serviceClass = AnaSDKService.class;

        if (application == null) {
            throw new TUException("Missing application reference. " +
                    "Please initialize with application reference.");
        }

        if (deploymentKey == null) {
            sendDeploymentKeyStatus(application.getApplicationContext(), false);
            throw new TUException("Missing API key. Please initialize with a valid API key.");
        }
        if (deploymentKey.equalsIgnoreCase("Your TUT Deployment Key")) {
            sendDeploymentKeyStatus(application.getApplicationContext(), false);
            throw new TUException("Your TUT API Key is an invalid API key. " +
                    "Please initialize with a valid API key.");
        }

        if (!FlagUtils.isServiceDeclared(application.getApplicationContext(), serviceClass)) {
            sendDeploymentKeyStatus(application.getApplicationContext(), false);
            throw new TUException(String.format(Locale.ENGLISH,
                    "Missing %s declaration. " +
                            "Please add the '%s' to your app manifest.",
                    serviceClass.getSimpleName(),
                    serviceClass.getName()));
        }

        FlagUtils.registerSdk(application.getApplicationContext(), SdkInfo.sdkId);

        if (!PrefsNames.isEnvironmentReady()) {
            return;
        }

        DeploymentKeyInitTask task = new DeploymentKeyInitTask(
                application.getApplicationContext(),
                null,
                deploymentKey,
                true);

        TaskRunner.submit(task);
    }

    /**
     * Consent is recorded off the calling thread by ConsentRecorder.
     */
    @Override
    public final void userConsent(final Context context, final boolean emetConsentGiven) {
        ConsentRecorder task = new ConsentRecorder(context, emetConsentGiven);
        TaskRunner.submit(task);
    }

    /**
     * Accepted only before either initialization receiver is registered; after that it throws.
     */
    @Override
    public final void setConfig(SDKConfig config) throws TUException {

        if (config == null) {
            throw new TUException("SDKConfig is null. Please add valid SDKConfig.");
        }

        if (SdkFlags.stateReceiverRegistered || initReceiverRegistered) {
            throw new TUException("SDK has already been initialized. Please set the configuration before calling initialize methods.");
        }

        this.config = config;
    }

    /**
     * Reloads the flag from preferences on each call and caches it in SdkState.
     */
    @Override
    public final Boolean isDataCollectionEnabled(Context context) {
        SdkState.dataCollectionEnabled = PrefsNames.isDataCollectionEnabled(context);
        return SdkState.dataCollectionEnabled;
    }

    @Override
    public final void startDataCollection(Context context) {
        StartDataCollectionTask task = new StartDataCollectionTask(context);
        TaskRunner.submit(task);
    }

    /**
     * Clears initializing at once, before the stopper runs, so a later start is not turned away by
     * the guard.
     */
    @Override
    public final void stopDataCollection(final Context context) {
        DataCollectionStopper task = new DataCollectionStopper(context);
        TaskRunner.execute(task);
        initializing = false;
    }

    /**
     * Ignored unless the environment is ready and the value is 1 to 36 characters. The write runs
     * on its own thread with CrashHandler, and any Exception or Error while starting that thread
     * is swallowed.
     */
    @Override
    public final void setStringParameter(String value, Context context) {
        if (!PrefsNames.isEnvironmentReady()) {
            return;
        }
        if (value == null || value.length() == 0 || value.length() > 36) {
            return;
        }
        try {
            Thread t = new Thread(new SdkConfigWriter(context, value));
            t.setUncaughtExceptionHandler(CrashHandler.getInstance());
            t.start();
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * Maps the stored state and this package's service to a label. STOP gives Stopping or Not
     * Running. Otherwise a running service gives Running or Scheduled depending on
     * SdkFlags.running, and no service gives Starting for STARTING, else Not Running.
     */
    @Override
    public final String getRunningState(Context context) {
        boolean serviceRunningTUCThreads = isServiceRunning(context, true, true);
        String inState = SdkStateStore.getState(context);
        if ("STOP".equals(inState)) {
            if (serviceRunningTUCThreads) {
                return "Stopping";
            } else {
                return "Not Running";
            }
        } else {
            if (serviceRunningTUCThreads) {
                if (SdkFlags.running) {
                    return "Running";
                } else {
                    return "Scheduled";
                }
            } else {
                if ("STARTING".equals(inState)) {
                    return "Starting";
                } else if (!serviceRunningTUCThreads) {
                    return "Not Running";
                } else {
                    return "Unknown";
                }
            }
        }
    }

    /**
     * Returns the cached SdkState value without reading preferences.
     */
    @Override
    public final String getResettableId(final Context context) {

        String resId = SdkState.resettableId;
        return resId;
    }

    /**
     * Appends 22 to the initialization id list only if it is missing, keeping the existing order,
     * then refreshes PrefsNames' view.
     */
    public static void registerSdkId(Context context) {
        ArrayList<String> sdkIdList = PrefsNames.getInitializationSdkIds(context);
        if (!sdkIdList.contains(String.valueOf(22))) {
            sdkIdList.add(String.valueOf(22));
            String updatedSdkIds = PrefsNames.joinIds(sdkIdList);
            PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "InitializationSDKIdList", updatedSdkIds);
            PrefsNames.refreshSdkIds(context);
        }
    }

    /**
     * Runs on a plain thread started by initialize. It refreshes the collection flag, stores the
     * key and referrer where StartDataCollectionTask reads them, announces completion, and starts
     * collection only if it was already enabled.
     */
    public final class InitializeTask implements Runnable {

        public Context context;
        public String apiKey;
        public String referrer;

        public InitializeTask(Context context, String apiKey, String referrer) {
            this.context = context;
            this.apiKey = apiKey;
            this.referrer = referrer;
        }

        @Override
        public void run() {
            SdkState.dataCollectionEnabled = PrefsNames.isDataCollectionEnabled(context);
            PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "com.default.apikey", apiKey);
            PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "com.default.r1", referrer);

            Context ctx = context;

            Intent intent = new Intent(initCompleteAction);

            LocalBroadcaster broadcastManager = LocalBroadcaster.getWithLooper(ctx, ctx.getMainLooper());
            if (broadcastManager != null) {
                broadcastManager.sendBroadcast(intent);
            }
            if (Boolean.valueOf(SdkState.dataCollectionEnabled)) {
                StartDataCollectionTask startDataCollectionTask = new StartDataCollectionTask(context);
                TaskRunner.submit(startDataCollectionTask);
            }
        }
    }

    /**
     * Turns collection on and persists that, then starts the deployment-key flow from the stored
     * key and referrer. If InitializeTask stored no key, it stops after setting the flag.
     */
    public final class StartDataCollectionTask implements Runnable {

        public Context context;

        public StartDataCollectionTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {

            SdkState.dataCollectionEnabled = true;
            boolean emetDataCollectioned = true;
            PrefsNames.putString(context, PrefsNames.getPrefsFileName(context), "com.default.dce", String.valueOf(emetDataCollectioned));
            String apiKey = PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), "com.default.apikey");
            String referrer = PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), "com.default.r1");

            if (apiKey == null) {
                return;
            }
            try {
                DeploymentKeyInitTask task = new DeploymentKeyInitTask(context, referrer, apiKey, false);
                TaskRunner.submit(task);
            } catch (Exception e) { }
        }
    }

    /**
     * Entry of the start flow on a worker thread. It is skipped while a lookup is in flight or
     * when tryStart declines; otherwise it marks STARTING. Below API 26 it then starts directly;
     * from 26 it cancels earlier scheduling and schedules the job-based start.
     */
    public final class DeploymentKeyInitTask implements Runnable {

        public Context context;
        public String referrer;
        public String apiKey;
        public boolean fromDeployment;

        public DeploymentKeyInitTask(Context context, String referrer, String apiKey, boolean fromDeployment) {
            this.context = context;
            this.referrer = referrer;
            this.apiKey = apiKey;
            this.fromDeployment = fromDeployment;
        }

        @Override
        public void run() {
            try {

                if (initializing) {
                    return;
                }
                if (!tryStart(context, apiKey, referrer, fromDeployment)) {
                    return;
                }

                SdkStateStore.putState(context, "tut_sdk_state", "STARTING");

                if (Build.VERSION.SDK_INT <= 25) {
                    if (fromDeployment) {
                        // For a deployment key, the key is passed straight to startSdkIfAllowed.
                        startSdkIfAllowed(context, apiKey);
                    } else {
                        startWithApiKey(apiKey, referrer, context);
                    }
                } else {

                    ServiceController.cancelScheduled(context);

                    startSdkWithJobService(context, apiKey, fromDeployment);
                }
            } catch (Exception e) { }
        }

        /**
         * Clears ServiceController's stopping flag, schedules the job, and after 3 s runs
         * JobStartTask with this SDK instance.
         */
        private void startSdkWithJobService(Context context, String apiKey, boolean fromDeploymentKey) {
            ServiceController.stopping = false;
            ServiceController.schedule(context);
            Runnable startLaterRunnable = new JobStartTask(SDKStandard.this, fromDeploymentKey, apiKey, context);
            TaskRunner.postDelayed(startLaterRunnable, 3_000L);
        }
    }

    /**
     * Starts from the given key only when isStartAllowed passes; otherwise it does nothing.
     */
    public static void startSdkIfAllowed(Context context, String apiKey) {

        boolean startAllowed = isStartAllowed(context);
        if (startAllowed) {
            startWithStoredKey(context, apiKey);
        }
    }
}
