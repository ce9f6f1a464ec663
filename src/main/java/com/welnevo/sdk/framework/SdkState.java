package com.welnevo.sdk.framework;

import android.content.Context;

/**
 * Start-path state of this process.
 */
public final class SdkState {
    /** Set by SdkLauncher when a start is launched. */
    public static volatile Context appContext;
    public static volatile boolean dataCollectionEnabled;
    /** The resettable id of this installation, once the core has made one. */
    public static volatile String resettableId;

    private SdkState() {
    }
}
