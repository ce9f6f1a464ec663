package app.dialog2

import android.app.Dialog
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

abstract class SoftInputDialogFragment : DialogFragment() {

    // Lets inputs in the dialog take focus and bring up the soft keyboard
    protected open fun clearWindowFlags(dialog: Dialog) {
        // Clearing both flags is what makes the window focusable and lets the input method attach.
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }

    /**
     * Flags are cleared after the superclass setup, so they hold whatever that setup applied.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        clearWindowFlags(dialog)
    }

}
