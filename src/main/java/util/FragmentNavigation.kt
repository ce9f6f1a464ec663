package util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Shows [dialog] from [fragment].
 */
fun showFragment(dialog: DialogFragment, fragment: Fragment) {
    dialog.show(fragment.parentFragmentManager, null)
}

/**
 * Leaves [fragment]'s screen: pops the back stack it was added to.
 */
fun popBackStack(fragment: Fragment) {
    fragment.parentFragmentManager.popBackStack()
}
