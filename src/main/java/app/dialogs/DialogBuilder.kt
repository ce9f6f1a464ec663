package app.dialogs

import android.content.Context
import androidx.annotation.StringRes
import app.renrorex.R
import com.afollestad.materialdialogs.MaterialDialog as MessageDialog

object DialogBuilder {

    fun buildDialog(
        context: Context,
        @StringRes title: Int? = null,
        message: CharSequence? = null,
        @StringRes positiveButtonTextResId: Int? = null,
        positiveButtonText: String? = null,
        @StringRes confirmText: Int = R.string.confirm,
        @StringRes dismissText: Int = R.string.dismiss,
        onConfirmClicked: () -> Unit
    ): MessageDialog {
        val dialog = MessageDialog(context)

        // The title resource goes to message(), while the positive-button text inputs go to
        // title().
        dialog.message(title, message)
        dialog.negativeButton(dismissText)
        dialog.positiveButton(confirmText, click = { onConfirmClicked() })

        // title() is only called when one of the two texts is given.
        if (positiveButtonText != null || positiveButtonTextResId != null) {
            dialog.title(positiveButtonTextResId, positiveButtonText)
        }

        // The dialog is already shown when returned; callers must not show it again.
        dialog.show()
        return dialog
    }
}
