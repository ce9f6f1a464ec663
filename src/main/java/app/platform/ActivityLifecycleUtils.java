/*
 * Registers activity lifecycle callbacks on the application. When asked, it first replays
 * onActivityCreated for the activity that ActivityTracker currently holds, so a listener added
 * late still sees that activity.
 */
package app.platform;

import android.app.Activity;
import android.app.Application;

import app.lifecycle.ActivityTracker;

import java.lang.ref.Reference;

public abstract class ActivityLifecycleUtils {
    public static final void registerLifecycleCallbacks(Application application, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks,
                                                        boolean replayCreated) {
        Reference reference = ActivityTracker.INSTANCE.getCurrentActivity();
        Activity activity;
        // The tracker may hold no reference, or a reference whose get() returns null because it
        // was cleared; both cases skip the replay.
        if (reference != null) {
            activity = (Activity) reference.get();
        } else {
            activity = null;
        }
        if (activity != null) {
            if (!replayCreated) {
                activity = null;
            }
            if (activity != null) {
                // The replay passes a null saved-state bundle and runs before the callbacks are
                // registered with the application.
                activityLifecycleCallbacks.onActivityCreated(activity, null);
            }
        }
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
