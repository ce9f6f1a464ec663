/*
 * Runs as a task, on whatever thread executes it, that stores the config string in the SDK's
 * preferences under the key "app_config0". It first checks two gates, the SDK-enabled flag from
 * ContextHelper and PermissionChecker, and falls back to SdkLog's handler when both refuse. Any
 * exception from the gates or the write is caught and logged at warning level.
 */
package com.welnevo.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import ma.ContextHelper;
import ma.FlagUtils;
import ma.Logger;
import ma.LogLevel;
import ma.MessageBuilder;
import ma.PermissionChecker;
import ma.PrefsNames;
import ma.SdkLog;

/**
 * <p>This runnable class writes the given config string to the SDK's
 * SharedPreferences file, or hands the context to the SDK handler when
 * writing is not allowed.
 */
public final class SdkConfigWriter implements Runnable {

    public final Context context;

    public final String config;

    public SdkConfigWriter(Context context, String config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void run() {
        Context context = this.context;
        int sdkStatus = SdkLog.status;
        String config = this.config;
        try {
            // Writing goes ahead when either gate passes: the enabled flag reads true, or
            // PermissionChecker allows it.
            if (!FlagUtils.toBoolean(ContextHelper.getInstance(context).getSdkEnabled(), false) && !PermissionChecker.isAllowed()) {
                SdkLog.handler.handle(context);
            } else {
                // Mode 0 is Context.MODE_PRIVATE, and the file name is resolved per context by
                // PrefsNames.
                SharedPreferences.Editor editor = context.getSharedPreferences(PrefsNames.getPreferencesName(context), 0).edit();
                editor.putString("app_config0", config);
                // commit writes synchronously, so the value is persisted before run returns.
                editor.commit();
            }
        } catch (Exception e) {
            int low = LogLevel.WARNING.low;
            Logger.log(e, MessageBuilder.builder("Set ID Failed "), low, "TUDeviceInfo", e);
        }
    }
}
