/*
 * Base class for dialogs built as a plain MaterialDialog, whose behavior subclasses can change by
 * overriding getDialogBehavior.
 */
package app.dialog2

import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import android.os.Bundle

abstract class ThemedDialog : SoftInputDialogFragment() {
    protected open fun getDialogBehavior(): DialogBehavior = MaterialDialog.DEFAULT_BEHAVIOR

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        MaterialDialog(requireContext(), getDialogBehavior())
}
