package app.dialogs2

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import app.renrorex.databinding.TextInputBinding
import app.platform.DataUriUtils
import transfer.ImportDialog
import extensions.append
import ui.BaseUrlDialog
import util.ClipboardUtils

/**
 * Dialog meant to create a [Uri] from text.
 * Supports to load text from clipboard.
 *
 * @see BaseUrlDialog
 */
class PasteUrlDialog : BaseUrlDialog() {
	override fun onCreateDialog(savedInstanceState: Bundle?): com.afollestad.materialdialogs.MaterialDialog {
		return super.onCreateDialog(savedInstanceState)
			.neutralButton(
				res = android.R.string.paste,
				click = { fillFromClipboard() }
			)
			.noAutoDismiss()
	}

	override fun onNegative(dialog: com.afollestad.materialdialogs.MaterialDialog) {
		// Close this dialog.
		dismissAllowingStateLoss()
	}

	/**
	 * Empty input returns early and keeps the dialog open; otherwise the import dialog is added
	 * before this one closes.
	 */
	override fun onPositive(dialog: com.afollestad.materialdialogs.MaterialDialog) {
		val uri = parseUri()?: return
		// Open the import dialog for the uri.
		append(ImportDialog.newInstance(uri), this)
		// This dialog is no longer needed.
		dismissAllowingStateLoss()
	}

	// Configure url input field.
	override fun onBindingCreated(binding: TextInputBinding) {
		super.onBindingCreated(binding)
		binding.inputLayout.hint = getText(2131886479)
		binding.inputLayout.setHintAnimationEnabled(true)
		// URI input type shows a keyboard suited to typing addresses.
		binding.input.setInputType(InputType.TYPE_TEXT_VARIATION_URI)
	}

	// Get the uri if the input is not empty, otherwise null.
	private fun parseUri(): Uri? {
		// Null and empty text both give null; the remaining text gets a scheme added if needed.
		val uri = urlText()
			.takeIf { it?.isNotEmpty() == true }
			?.let { DataUriUtils.toUriWithScheme(it) }
		return uri
	}

	// Load url from clipboard.
	private fun fillFromClipboard() {
		// Empty clipboard text is ignored, so existing input is not cleared.
		context?.let { ClipboardUtils.instance.getClipText(it)?.toString() }
			?.takeIf { it.isNotEmpty() }
			?.apply { inputBinding().input.setText(this) }
	}
}
