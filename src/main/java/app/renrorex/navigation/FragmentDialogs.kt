package app.renrorex.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows [dialog] over [activity].
 */
fun showFragmentDialog(dialog: DialogFragment, activity: FragmentActivity) {
    dialog.show(activity.supportFragmentManager, null)
}
