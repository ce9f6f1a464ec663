package toasts

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import lg.ToastHelper

/** A short toast with the text. */
fun Context.showToast(@StringRes text: Int) {
    ToastHelper.showToast(this, text, Toast.LENGTH_SHORT)
}
