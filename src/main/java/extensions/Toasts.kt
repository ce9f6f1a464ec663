package extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import lg.ToastKt

/** A short toast with the text, shown while the fragment is attached. */
fun Fragment.toast(@StringRes text: Int) {
    ToastKt.makeToast(this, text, Toast.LENGTH_SHORT)
}

/** A short toast with the text. */
fun android.content.Context.showToast(@StringRes text: Int) {
    lg.ToastHelper.showToast(this, text, Toast.LENGTH_SHORT)
}
