package navigation

import androidx.fragment.app.Fragment
import app.platform.replaceFragment

/**
 * Shows [fragment] in place of this one in the activity's fragment container; back returns here.
 */
fun Fragment.showFragment(fragment: Fragment) {
    activity?.replaceFragment(fragment, true)
}
