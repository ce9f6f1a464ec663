/*
 * Shows a string-resource toast through ToastHelper's default-argument entry, then finishes the
 * activity.
 */
package app.platform;

import android.app.Activity;

import lg.ToastHelper;

public abstract class ActivityUtils {
    public static final void showErrorAndFinish(Activity activity, int messageRes) {
        ToastHelper.showToast$default(activity, messageRes, 0, 2, null);
        activity.finish();
    }
}
