/*
 * Shows a fixed message that cannot be cancelled, with a got-it button. Its type sets the form: a
 * wrap-content bottom sheet or the default centered dialog. getOrCreate hands creation to ShowOnce
 * under the key listMessageShown.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as BottomSheetStyle
import common.R
import fragment.args.nonNullArgument
import com.afollestad.materialdialogs.DialogBehavior as DialogStyle
import com.afollestad.materialdialogs.MaterialDialog as ModalDialog
import com.afollestad.materialdialogs.LayoutMode as SizeMode
import prefs.ShowOnce

class WarningDialog : app.dialog2.SoftInputDialogFragment() {
  /**
   * Falls back to DIALOG when no type was stored.
   */
  internal var type: Type by nonNullArgument(default = Type.DIALOG)

  private val style: DialogStyle
    get() = when (type) {
      Type.BOTTOM_SHEET -> {
        BottomSheetStyle(SizeMode.WRAP_CONTENT)
      }
      else -> ModalDialog.DEFAULT_BEHAVIOR
    }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return ModalDialog(requireContext(), dialogBehavior = style)
      .cancelable(false)
      .message(R.string.t_list_message)
      .positiveButton(R.string.got_it)
      .title(R.string.dont_show_again)
  }

  enum class Type {
    BOTTOM_SHEET,
    DIALOG,
  }

  companion object Factory {
    fun getOrCreate(type: Type): WarningDialog {
      return ShowOnce.getOrCreate("listMessageShown") {
        create(type)
      }
    }

    fun create(type: Type): WarningDialog {
      return WarningDialog().apply {
        this.type = type
      }
    }
  }
}
