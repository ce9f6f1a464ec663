package app.dialogs

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView

/**
 * The app's dialogs are Material dialogs.
 */
typealias AppDialog = MaterialDialog

object DialogExt {
    fun setCustomView(dialog: AppDialog, layoutRes: Int?, view: View?): AppDialog =
        dialog.customView(viewRes = if (view == null) layoutRes else null, view = view)
}

object DialogListeners {
    fun onDismissListener(dialog: AppDialog, listener: (AppDialog) -> Unit): AppDialog =
        dialog.onDismiss(listener)
}

object DialogUtil {
    /**
     * Dismisses the dialog if it is showing; a dialog whose window is gone is ignored.
     */
    fun dismiss(dialog: AppDialog) {
        if (dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
