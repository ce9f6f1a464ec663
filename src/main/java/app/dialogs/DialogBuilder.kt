/*
 * Builds a MaterialDialog, shows it and returns it; the confirm button calls the given callback,
 * and the dismiss button only closes it.
 */
package app.dialogs

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog as MessageDialog
import app.renrorex.R.string as Strings

object DialogBuilder {

    fun buildDialog(
        context: Context,
        @StringRes title: Int? = null,
        body: CharSequence? = null,
        @StringRes positiveText: Int? = null,
        positiveButtonText: String? = null,
        @StringRes confirmText: Int = Strings.confirm,
        @StringRes dismissText: Int = Strings.dismiss,
        callback: () -> Unit
    ): MessageDialog {
        val dialog = MessageDialog(context)

        // Both the title resource and the body go to message(), while the title() call below takes
        // positiveText and positiveButtonText.
        dialog.message(title, body)
        dialog.negativeButton(dismissText)
        dialog.positiveButton(confirmText, click = { callback() })

        // title() is called only when at least one of those two is non-null.
        if (positiveButtonText != null || positiveText != null) {
            dialog.title(positiveText, positiveButtonText)
        }

        dialog.show()
        return dialog
    }
}
