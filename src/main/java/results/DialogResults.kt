package results

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Results that dialogs hand back to whoever listens on their fragment manager. */
object DialogResults {
    const val NAME = "name"

    /** The name the user entered, under the request key [NAME]. */
    fun sendName(dialog: Fragment, name: String) = dialog.setFragmentResult(NAME, bundleOf(NAME to name))
}
