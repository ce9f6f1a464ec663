package util

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import lg.ToastKt

/**
 * Shows a short toast; a fragment that is not attached shows nothing.
 */
fun Fragment.showToast(@StringRes messageRes: Int) {
    ToastKt.makeToast(this, messageRes, Toast.LENGTH_SHORT)
}
