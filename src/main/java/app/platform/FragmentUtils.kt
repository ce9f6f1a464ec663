package app.platform

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.renrorex.R

object FragmentUtils {
    /**
     * Shows [fragment] in the activity's fragment container; a null fragment leaves it as it is.
     */
    @JvmStatic
    fun replaceFragmentIfNotNull(manager: FragmentManager, fragment: Fragment?) {
        fragment ?: return
        manager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
