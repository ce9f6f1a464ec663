package ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows a short toast with the text [resId]. */
fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
