/*
 * Asks for a name in the input field inherited from BaseInputDialog and hands a non-empty one to
 * DialogResults.sendName before closing. Because auto-dismiss is off, the buttons never close the
 * dialog on their own, so each handler decides when to dismiss.
 */
package app.dialogs2

import android.os.Bundle
import app.renrorex.databinding.SearchFieldBinding
import extensions.showToast
import ui.BaseInputDialog
import results.DialogResults

/**
 * Asks the user for a name.
 */
class NameInputDialog : BaseInputDialog() {

	override fun onCreateDialog(savedInstanceState: Bundle?): com.afollestad.materialdialogs.MaterialDialog =
		super.onCreateDialog(savedInstanceState)
			.noAutoDismiss()
			.title(2131886934)

	override fun onNegative(dialog: com.afollestad.materialdialogs.MaterialDialog) = dismissAllowingStateLoss()

	override fun onPositive(dialog: com.afollestad.materialdialogs.MaterialDialog) {
		val name = inputText
		// Null or empty input only shows a toast and leaves the dialog open for another try.
		if (name.isNullOrEmpty()) {
			showToast(this, 2131886777)
		} else {
			DialogResults.sendName(this, name)
			dismissAllowingStateLoss()
		}
	}

	override fun onBindingCreated(binding: SearchFieldBinding) {
		super.onBindingCreated(binding)
		binding.input.setHint(2131886613)
	}

}
