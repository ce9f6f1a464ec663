package platform

import android.app.Activity
import android.widget.Toast
import lg.ToastHelper

/** Tells the user what went wrong (a string resource) and closes the activity. */
fun showErrorAndFinish(activity: Activity, messageRes: Int) {
    ToastHelper.showToast(activity, messageRes, Toast.LENGTH_LONG)
    activity.finish()
}
