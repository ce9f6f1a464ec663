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
    override fun getBinding(): TextInputBinding = inflatedBinding
}
