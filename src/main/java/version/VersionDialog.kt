/*
 * Dialog fragment that shows a version message with a single action button. create stores the
 * version string as a required argument. Pressing the button routes through onVersionDismissed to
 * Navigator.openVersion with that string.
 */
package version

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import common.R
import com.afollestad.materialdialogs.MaterialDialog as AppDialog
import fragmentargs.requireArgs

class VersionDialog : DialogFragment() {
    companion object {
        /**
         * Reaches the private notifyVersion from the button callback.
         */
        fun onVersionDismissed(dialog: VersionDialog) {
            dialog.notifyVersion()
        }

        fun create(version: String) = VersionDialog()
            .apply { this.version = version }
    }

    internal var version by requireArgs<String>()

    private fun notifyVersion() {
        // Skipped when the fragment has no context at click time.
        context?.run { Navigator.openVersion(this, version) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = requireContext()
        .run {
            AppDialog(this)
                .message(R.string.version_message)
                .positiveButton(R.string.version_action) { onVersionDismissed(this@VersionDialog) }
        }
}
