package com.welnevo.sdk.framework;

import android.content.Context;

/**
 * Where the SDK core is running in this process.
 */
public final class SdkEnvironment {
    /** The application context the core runs with; set once a job or service has started. */
    public static volatile Context appContext;
    /** True while the core runs inside the SDK's service (or job) rather than the app's process start. */
    public static volatile boolean runningInService;

    private SdkEnvironment() {
    }
}
