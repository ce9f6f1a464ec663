package extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Shows this dialog over [host], in the host's child fragment manager.
 */
fun DialogFragment.showDialog(host: Fragment) {
    show(host.childFragmentManager, javaClass.name)
}
