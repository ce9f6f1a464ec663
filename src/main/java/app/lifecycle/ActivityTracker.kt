package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the activity the user sees last (created, started or resumed), held weakly so a finished
 * activity can be collected.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var currentActivity: WeakReference<Activity>? = null
        private set

    private fun track(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)

    override fun onActivityStarted(activity: Activity) = track(activity)

    override fun onActivityResumed(activity: Activity) = track(activity)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity is dropped; another one may already have taken its place.
        if (currentActivity?.get() === activity) currentActivity = null
    }
}
