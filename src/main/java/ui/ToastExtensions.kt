package ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import lg.ToastHelper

/** Shows a short toast with the text [resId]. */
fun Context.showToast(@StringRes resId: Int) {
    ToastHelper.showToast(this, resId, Toast.LENGTH_SHORT)
}
