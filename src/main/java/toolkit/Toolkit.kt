package toolkit

import android.content.Context
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import lg.ToastKt

fun Fragment.showToast(@StringRes text: Int) {
    ToastKt.makeToast(this, text, Toast.LENGTH_SHORT)
}

/**
 * The color the theme gives [attr], or null when the theme does not set it.
 */
fun Context.resolveColor(@AttrRes attr: Int): Int? {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value.data else null
}
