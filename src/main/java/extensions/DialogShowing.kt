package extensions

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Shows [dialog] over [activity]. */
fun showDialog(dialog: DialogFragment, activity: FragmentActivity) {
    dialog.show(activity.supportFragmentManager, dialog.javaClass.name)
}

/** A short toast with the text, shown while [fragment] is attached. */
fun showToast(fragment: Fragment, @StringRes text: Int) = fragment.toast(text)
