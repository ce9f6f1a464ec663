package extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import lg.ToastKt

/** Shows a short toast when the fragment is attached. */
fun Fragment.toast(@StringRes resId: Int) {
    ToastKt.makeToast(this, resId, Toast.LENGTH_SHORT)
}

/**
 * Shows [dialog] beside [parent] (in the parent's own fragment manager), so it stays when the
 * parent is dismissed.
 */
fun showDialog(dialog: DialogFragment, parent: Fragment) {
    dialog.show(parent.parentFragmentManager, dialog.javaClass.name)
}

/** Shows [dialog] after [parent], which may close itself right away. */
fun append(dialog: DialogFragment, parent: Fragment) = showDialog(dialog, parent)

/** Shows this dialog over [activity]. */
fun DialogFragment.showSupportFragment(activity: FragmentActivity) {
    show(activity.supportFragmentManager, javaClass.name)
}
