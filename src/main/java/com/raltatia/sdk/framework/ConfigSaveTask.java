/*
 * Runnable that saves a configuration string into the SDK's shared preferences file under the key
 * "app_config0". It saves only when the stored enabled setting parses as true or SdkStatus reports
 * active; otherwise it hands the context to DeviceInfo's fallback handler. Exceptions thrown along
 * the way are logged at warning level rather than rethrown.
 */
package com.raltatia.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import kl.DeviceInfo;
import kl.ExceptionLogger;
import kl.LogLevel;
import kl.PreferenceFiles;
import kl.SdkSettings;
import kl.SdkStatus;
import kl.Strings;
import kl.ValueParser;

public final class ConfigSaveTask implements Runnable {
    public final String config;
    public final Context context;

    public ConfigSaveTask(Context context, String str) {
        this.context = context;
        this.config = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Context context = this.context;
        String str = this.config;
        int i = DeviceInfo.status;
        try {
            // A missing or unparseable enabled value falls back to false, so saving then depends
            // on SdkStatus.isActive().
            if (ValueParser.parseBoolean(SdkSettings.getInstance(context).getEnabledValue(), false) || SdkStatus.isActive()) {
                // Persist the received configuration in the SDK's preferences file.
                SharedPreferences.Editor edit = context.getSharedPreferences(PreferenceFiles.getPreferencesName(context), 0).edit();
                edit.putString("app_config0", str);
                // commit() writes synchronously on whichever thread runs this task.
                edit.commit();
            } else {
                DeviceInfo.fallbackHandler.handle(context);
            }
        } catch (Exception e) {
            int low = LogLevel.WARNING.low;
            ExceptionLogger.log(e, Strings.builder("Set ID Failed "), low, "TUDeviceInfo", e);
        }
    }
}
