package ui

import app.dialog2.InputDialog
import app.renrorex.databinding.TextInputBinding

/**
 * Dialog for entering text input.
 */
open class BaseUrlDialog : InputDialog<TextInputBinding>() {
    /**
     * Inflated once on first use; later calls reuse the same binding.
     */
    private val inflatedBinding by lazy { TextInputBinding.inflate(layoutInflater) }
    override val binding: TextInputBinding get() = inflatedBinding

    fun inputBinding(): TextInputBinding = binding

    /** The entered URL text, trimmed; null when the field is empty. */
    fun urlText(): String? = binding.input.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
}
