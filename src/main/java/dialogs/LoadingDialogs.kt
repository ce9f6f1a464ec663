package dialogs

import android.app.Dialog
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import dialogbuilder.Builder
import dialogbuilder.Size

/**
 * A dialog with [title] over a spinner, for work the user waits on; it is dismissed by its owner.
 */
fun Builder.create(@StringRes title: Int): Dialog {
    val dialog = MaterialDialog(context)
        .title(res = title)
        .customView(view = ProgressBar(context))
    if (layoutParams.width == Size.WRAP_CONTENT) {
        dialog.setOnShowListener {
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    return dialog
}
