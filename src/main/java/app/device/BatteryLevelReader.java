/*
 * Reads the battery level as a whole number and wraps it in a PlaybackEntry stamped with the
 * current time, or returns null when no usable value is found. The BatteryManager service is
 * fetched lazily on the first read. If it is absent, throws, or gives nothing, the level is
 * recomputed from the sticky battery-changed broadcast instead.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.date.DateFormats;
import app.db2.ModeZero;
import app.media2.PlaybackEntry;

import kotlin.Result;
import kotlin.ResultKt;

public final class BatteryLevelReader implements HasContextContract {
    public final Context context;
    public final kotlin.Lazy batteryManager;

    public BatteryLevelReader(Context context) {
        this.context = context;
        // The service lookup is deferred until readBatteryStatus first calls getValue, rather than
        // happening at construction.
        this.batteryManager = kotlin.LazyKt.lazy(new BatteryServiceProvider(this));
    }

    @Override
    public final Context getContext() {
        return context;
    }

    public final PlaybackEntry readBatteryStatus() {
        ModeZero mode = ModeZero.INSTANCE;
        Object managerRes;
        try {
            BatteryManager mgr = (BatteryManager)this.batteryManager.getValue();
            managerRes = (mgr != null) ? Integer.valueOf(mgr.getIntProperty(4)) : null;
        } catch (Throwable error) {
            managerRes = ResultKt.createFailure(error);
        }
        // A thrown error was stored as a Result.Failure, so here both failure and absence collapse
        // to null.
        Integer level = (Integer)(managerRes instanceof Result.Failure ? null : managerRes);
        if (level == null) {
            // Fall back to the sticky battery broadcast when BatteryManager gives no value
            Object fallbackRes;
            try {
                IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                // Passing a null receiver registers nothing and only returns the last sticky
                // broadcast, or null if there is none.
                Intent batteryIntent = this.context.getApplicationContext().registerReceiver(null, intentFilter);
                if (batteryIntent != null) {
                    int batteryLevel = batteryIntent.getIntExtra("level", Integer.MIN_VALUE);
                    int batteryScale = batteryIntent.getIntExtra("scale", Integer.MIN_VALUE);
                    float scale = (float)batteryLevel / (float)batteryScale;
                    // For example, level 45 and scale 50 give 0.9, which is scaled to 90;
                    // Math.rint rounds halves to the nearest even integer.
                    fallbackRes = (int)Math.rint(100.0f * scale);
                } else {
                    fallbackRes = null;
                }
            } catch (Throwable error) {
                fallbackRes = ResultKt.createFailure(error);
            }
            level = (Integer)(fallbackRes instanceof Result.Failure ? null : fallbackRes);
            if (level != null) {
                int fbLevel = level;
                // Negative results, including the missing-extra marker, are discarded so that the
                // method returns null rather than a bogus percentage.
                if (fbLevel == Integer.MIN_VALUE || fbLevel < 0) {
                    level = null;
                }
            }
        }
        if (level != null) {
            int finalLevel = level;
            long timestamp = System.currentTimeMillis();
            return new PlaybackEntry(0L, finalLevel, "media_codec", timestamp, timestamp, DateFormats.formatDate(timestamp), false, mode);
        }
        return null;
    }
}
