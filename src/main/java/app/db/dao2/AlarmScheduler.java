/*
 * Schedules a repeating, inexact alarm that sends a broadcast to VideoBroadcastReceiver.
 * createPendingIntent builds that broadcast, and schedule registers it with the system
 * AlarmManager. Any error thrown there goes to ErrorReporter and does not propagate.
 */
package app.db.dao2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.elvatro.broadcastreceivers.VideoBroadcastReceiver;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import reporting.ErrorReporter;

public final class AlarmScheduler {
  public final Context context;

  public AlarmScheduler(Context context) {
    this.context = context;
  }

  public final PendingIntent createPendingIntent() {
    // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent and replaces it. From API 31
    // the platform requires an explicit mutability flag, so FLAG_MUTABLE is added only there.
    int flags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_CANCEL_CURRENT;
    // One number serves as both the action and the request code, so repeated calls build matching
    // PendingIntents.
    String action = String.valueOf(280);
    Intent intent = new Intent(action).setComponent(new ComponentName(context.getApplicationContext(), VideoBroadcastReceiver.class));
    return PendingIntent.getBroadcast(context, 280, intent, flags);
  }

  public final void schedule(long paramLong) {
    Object object;
    try {
      Result.Companion _result = Result.Companion;
      object = context.getApplicationContext().getSystemService("alarm");
      if (!(object instanceof AlarmManager))
        object = null;
      AlarmManager alarmManager = (AlarmManager)object;
      if (alarmManager != null) {
        // The first alarm fires paramLong milliseconds after the current elapsed-realtime clock,
        // then repeats roughly every paramLong.
        alarmManager.setInexactRepeating(3, SystemClock.elapsedRealtime() + paramLong, paramLong, createPendingIntent());
        object = Unit.INSTANCE;
      } else {
        object = null;
      }
      // Result.constructor-impl returns its value unchanged.
    } catch (Throwable e) {
      Result.Companion _result = Result.Companion;
      object = ResultKt.createFailure(e);
    }
    // Only the catch branch produces a Result.Failure. A missing AlarmManager leaves null, so
    // nothing is scheduled and nothing is reported.
    Throwable throwable = object instanceof Result.Failure ? ((Result.Failure) object).exception : null;
    if (throwable != null)
      ErrorReporter.report(throwable);
  }
}
