/*
 * Shows an HTML string, converted by fromHtml, as the message of a material dialog with a single
 * OK button.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import common.R
import fragment.args.nonNullArgument
import com.afollestad.materialdialogs.MaterialDialog as ModalDialog
import app.text.HtmlText.fromHtml

class TextDialog : DialogFragment() {
  internal var text: String by nonNullArgument()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = ModalDialog(requireContext())
      .message(text = fromHtml(text))
      .positiveButton(R.string.ok)

    return builder
  }

  companion object {
    /**
     * Returns null instead of a dialog when content is null, so callers can skip showing it.
     */
    fun create(content: String?): TextDialog? {
      return content?.let { TextDialog().apply { text = content } }
    }
  }
}
