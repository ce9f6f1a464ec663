package toasts

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** A short toast with the text. */
fun Context.showToast(@StringRes text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
