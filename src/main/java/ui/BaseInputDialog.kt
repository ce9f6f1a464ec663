/*
 * Gives the generic input dialog a search-field layout binding, inflated on first use.
 */
package ui

import app.dialog2.InputDialog
import app.renrorex.databinding.SearchFieldBinding

/**
 * Dialog for entering text input.
 */
open class BaseInputDialog : InputDialog<SearchFieldBinding>() {
    private val inflatedBinding by lazy { SearchFieldBinding.inflate(layoutInflater) }
    /**
     * Every read returns the same lazily inflated instance.
     */
    override val binding: SearchFieldBinding get() = inflatedBinding
}
