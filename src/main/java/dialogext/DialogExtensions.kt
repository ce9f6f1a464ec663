package dialogext

import android.widget.ProgressBar
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

/**
 * A progress dialog: the title and an indeterminate progress bar, for a task that closes it.
 */
fun MaterialDialog.create(@StringRes titleId: Int): MaterialDialog =
    title(res = titleId).customView(view = ProgressBar(windowContext))
